/*
 * Activity base that adds LocatableMessage, a short toast centred on screen and shifted by the
 * given offsets.
 */
package android.Wei;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

public class PublicClass extends Activity
{
	public void LocatableMessage(String text, int xOffset, int yOffset)
	{
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, xOffset, yOffset);
		toast.show();
	}
}
