package com.example.DaoJiShiRuanJian12345;

//添加计时: Edit 的表单, 没有 "id" 时空白, 保存时插入新记录
public class Add extends Edit
{
}
