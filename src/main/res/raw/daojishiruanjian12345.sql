create table tb_SMS (id integer primary key autoincrement, name text, logo text, ClassId integer, Content text,
 DifferDay integer default 0, DifferHours integer default 0, Type integer, Years integer, Month integer, Day integer,
 hour integer, minute integer, second integer);
insert into tb_SMS (name, ClassId, Content, Type, Month, Day, hour, minute, second) values
('元旦', 1, '', 1, 1, 1, 0, 0, 0),
('情人节', 1, '', 1, 2, 14, 0, 0, 0),
('妇女节', 1, '', 1, 3, 8, 0, 0, 0),
('劳动节', 1, '', 1, 5, 1, 0, 0, 0),
('儿童节', 1, '', 1, 6, 1, 0, 0, 0),
('教师节', 1, '', 1, 9, 10, 0, 0, 0),
('国庆节', 1, '', 1, 10, 1, 0, 0, 0),
('圣诞节', 1, '', 1, 12, 25, 0, 0, 0),
('春节', 1, '', 2, 1, 1, 0, 0, 0),
('元宵节', 1, '', 2, 1, 15, 0, 0, 0),
('端午节', 1, '', 2, 5, 5, 0, 0, 0),
('七夕节', 1, '', 2, 7, 7, 0, 0, 0),
('中秋节', 1, '', 2, 8, 15, 0, 0, 0),
('重阳节', 1, '', 2, 9, 9, 0, 0, 0),
('腊八节', 1, '', 2, 12, 8, 0, 0, 0);
