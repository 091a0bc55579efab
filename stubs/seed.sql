-- Seed data for stubs/server.py: the 9 tables of Table.getTableNames(), columns as in
-- Table.getFieldsByTbName, primary key as in Table.getPkName. Times are unix seconds.

CREATE TABLE wanhe_ad ("id" INTEGER PRIMARY KEY, "title" TEXT, "title_en" TEXT, "image" TEXT,
  "link" TEXT, "listorder" INTEGER, "create_time" INTEGER, "status" INTEGER);

CREATE TABLE wanhe_comment ("id" INTEGER PRIMARY KEY, "nickname" TEXT, "module" TEXT,
  "item_id" INTEGER, "content" TEXT, "comment_ip" TEXT, "create_time" INTEGER, "reply" TEXT,
  "reply_ip" TEXT, "update_time" INTEGER);

CREATE TABLE wanhe_contactus ("id" INTEGER PRIMARY KEY, "telephone1" TEXT, "telephone2" TEXT,
  "address" TEXT, "email" TEXT, "intro" TEXT, "intro_en" TEXT, "website" TEXT,
  "status" INTEGER, "create_time" INTEGER);

CREATE TABLE wanhe_news ("id" INTEGER PRIMARY KEY, "title" TEXT, "title_en" TEXT,
  "content" TEXT, "content_en" TEXT, "summary" TEXT, "summary_en" TEXT, "image" TEXT,
  "cat_id" INTEGER, "is_top" INTEGER, "status" INTEGER, "create_time" INTEGER,
  "msg_count" INTEGER, "update_time" INTEGER);

CREATE TABLE wanhe_news_cat ("cat_id" INTEGER PRIMARY KEY, "cat_name" TEXT, "cat_name_en" TEXT,
  "image" TEXT, "parent_id" INTEGER, "arrparent_id" TEXT, "child" INTEGER, "arrchild_id" TEXT,
  "listorder" INTEGER, "status" INTEGER, "create_time" INTEGER);

CREATE TABLE wanhe_product ("id" INTEGER PRIMARY KEY, "name" TEXT, "name_en" TEXT,
  "describe" TEXT, "describe_en" TEXT, "cat_id" INTEGER, "image" TEXT, "price" TEXT,
  "other" TEXT, "listorder" INTEGER, "recommend" INTEGER, "status" INTEGER,
  "create_time" INTEGER, "msg_count" INTEGER, "update_time" INTEGER);

CREATE TABLE wanhe_product_cat ("cat_id" INTEGER PRIMARY KEY, "cat_name" TEXT,
  "cat_name_en" TEXT, "image" TEXT, "parent_id" INTEGER, "arrparent_id" TEXT, "child" INTEGER,
  "arrchild_id" TEXT, "listorder" INTEGER, "status" INTEGER, "create_time" INTEGER);

CREATE TABLE wanhe_product_img ("id" INTEGER PRIMARY KEY, "product_id" INTEGER, "image" TEXT,
  "listorder" INTEGER);

CREATE TABLE wanhe_video ("id" INTEGER PRIMARY KEY, "title" TEXT, "title_en" TEXT,
  "describe" TEXT, "describe_en" TEXT, "image" TEXT, "url" TEXT, "total_time" TEXT,
  "listorder" INTEGER, "status" INTEGER, "create_time" INTEGER, "msg_count" INTEGER);

INSERT INTO wanhe_ad VALUES
 (1, '新品上市', 'New Arrivals', 'Ad/ad1.png', 'http://www.example.com/new.html', 1, 1356998400, 1),
 (2, '春季促销', 'Spring Sale', 'Ad/ad2.png', 'http://www.example.com/sale.html', 2, 1357084800, 1),
 (3, '品牌故事', 'Our Story', 'Ad/ad3.png', '', 3, 1357171200, 1);

-- Product categories: 1 is the root (child 1); 2 has children 5 and 6; 3, 4, 5, 6 are leaves.
INSERT INTO wanhe_product_cat VALUES
 (1, '全部产品', 'All Products', '', 0, '0', 1, '1,2,3,4,5,6', 0, 1, 1356998400),
 (2, '家具', 'Furniture', 'ProductCat/pc2.png', 1, '0,1', 1, '2,5,6', 1, 1, 1356998400),
 (3, '灯具', 'Lighting', 'ProductCat/pc3.png', 1, '0,1', 0, '3', 2, 1, 1356998400),
 (4, '饰品', 'Decorations', 'ProductCat/pc4.png', 1, '0,1', 0, '4', 3, 1, 1356998400),
 (5, '沙发', 'Sofas', 'ProductCat/pc5.png', 2, '0,1,2', 0, '5', 1, 1, 1356998400),
 (6, '餐桌', 'Dining Tables', 'ProductCat/pc6.png', 2, '0,1,2', 0, '6', 2, 1, 1356998400);

-- Product 7 has status 0 and must never be listed.
INSERT INTO wanhe_product VALUES
 (1, '真皮三人沙发', 'Leather Three-Seat Sofa', '头层牛皮，实木框架。', 'Top-grain leather on a solid wood frame.', 5, 'Product/p1.png', '6800', '', 1, 1, 1, 1357000000, 0, 1357000000),
 (2, '布艺双人沙发', 'Fabric Loveseat', '亚麻面料，可拆洗。', 'Linen cover, removable and washable.', 5, 'Product/p2.png', '3200', '', 2, 0, 1, 1357100000, 0, 1357100000),
 (3, '转角沙发', 'Corner Sofa', '模块化设计，自由组合。', 'Modular design, arrange it as you like.', 5, 'Product/p3.png', '9900', '', 3, 1, 1, 1357200000, 0, 1357200000),
 (4, '橡木餐桌', 'Oak Dining Table', '北美橡木，可坐六人。', 'North American oak, seats six.', 6, 'Product/p4.png', '4500', '', 1, 0, 1, 1357300000, 0, 1357300000),
 (5, '水晶吊灯', 'Crystal Chandelier', '水晶灯罩，暖光。', 'Crystal shade with warm light.', 3, 'Product/p5.png', '2600', '', 1, 1, 1, 1357400000, 0, 1357400000),
 (6, '陶瓷花瓶', 'Ceramic Vase', '手工烧制。', 'Hand-fired ceramic.', 4, 'Product/p6.png', '380', '', 1, 0, 1, 1357500000, 0, 1357500000),
 (7, '已下架沙发', 'Withdrawn Sofa', '已下架。', 'No longer sold.', 5, 'Product/p7.png', '1000', '', 0, 1, 0, 1357600000, 0, 1357600000);

INSERT INTO wanhe_product_img VALUES
 (1, 1, 'ProductImg/i1.png', 1),
 (2, 1, 'ProductImg/i2.png', 2),
 (3, 1, 'ProductImg/i3.png', 3),
 (4, 3, 'ProductImg/i4.png', 1),
 (5, 3, 'ProductImg/i5.png', 2);

-- News categories: 1 is the root (child 1); 3 has child 4; 2 and 4 are leaves.
INSERT INTO wanhe_news_cat VALUES
 (1, '新闻中心', 'News Center', '', 0, '0', 1, '1,2,3,4', 0, 1, 1356998400),
 (2, '公司新闻', 'Company News', '', 1, '0,1', 0, '2', 1, 1, 1356998400),
 (3, '行业动态', 'Industry', '', 1, '0,1', 1, '3,4', 2, 1, 1356998400),
 (4, '展会信息', 'Exhibitions', '', 3, '0,1,3', 0, '4', 1, 1, 1356998400);

INSERT INTO wanhe_news VALUES
 (1, '新展厅开业', 'New Showroom Opens', '<p>新展厅正式开业。</p><p><img src="News/n2.png"></p>', '<p>Our new showroom is open.</p><p><img src="News/n2.png"></p>', '新展厅开业', 'New showroom opens', 'News/n1.png', 1, 1, 1, 1357000000, 0, 1357000000),
 (2, '春季新品发布', 'Spring Collection Released', '<p>春季新品现已上市。</p>', '<p>The spring collection is out now.</p>', '春季新品', 'Spring collection', '', 1, 0, 1, 1357100000, 0, 1357100000),
 (3, '年度客户答谢会', 'Annual Customer Event', '<p>感谢各位客户的支持。</p>', '<p>Thank you to all our customers.</p>', '客户答谢', 'Customer event', '', 2, 0, 1, 1357200000, 0, 1357200000),
 (4, '门店营业时间调整', 'New Store Hours', '<p>门店营业时间调整为9:00-21:00。</p>', '<p>Stores now open 9:00-21:00.</p>', '营业时间', 'Store hours', '', 1, 0, 1, 1357300000, 0, 1357300000);

INSERT INTO wanhe_video VALUES
 (1, '工厂参观', 'Factory Tour', '带您参观生产车间。', 'A walk through our workshop.', 'Video/v1.png', '/Public/Uploads/Video/v1.mp4', '03:25', 1, 1, 1357000000, 0),
 (2, '沙发保养', 'Sofa Care', '皮沙发日常保养方法。', 'How to care for a leather sofa.', 'Video/v2.png', '/Public/Uploads/Video/v2.mp4', '05:10', 2, 1, 1357100000, 0);

INSERT INTO wanhe_contactus VALUES
 (1, '0571-88886666', '13800138000', '浙江省杭州市西湖区文三路100号', 'info@example.com', '万禾家居，专注家具二十年。', 'Wanhe Home, making furniture for twenty years.', 'http://www.example.com', 1, 1356998400);

INSERT INTO wanhe_comment VALUES
 (1, '张三', 'Product', 1, '沙发很舒服。', '127.0.0.1', 1357000000, '谢谢您的支持！', '127.0.0.1', 1357010000),
 (2, '李四', 'News', 1, '展厅什么时候开放参观？', '127.0.0.1', 1357020000, '', '', 1357020000);
