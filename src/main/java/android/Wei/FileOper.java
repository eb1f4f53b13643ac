/*
 * Deletes a file, or copies a raw resource into a folder on external storage after creating the
 * folder.
 */
package android.Wei;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class FileOper
{
	public void deleteFile(File file)
	{
		file.delete();
	}

	//把 raw 里的文件写到 SD 卡的 dirName/fileName
	public void MemoryFileToSD(Context context, String dirName, String fileName, int rawId)
	{
		File dir = new File(Environment.getExternalStorageDirectory(), dirName);
		dir.mkdirs();
		try (InputStream in = context.getResources().openRawResource(rawId))
		{
			// Files.copy without options fails if the target exists, so an existing file is kept
			// and the IOException is only printed.
			Files.copy(in, new File(dir, fileName).toPath());
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
