CREATE TABLE type (id INTEGER PRIMARY KEY, name TEXT, parent_id INTEGER, description TEXT);
CREATE TABLE content (id INTEGER PRIMARY KEY, type_id INTEGER, title TEXT, content TEXT, collect INTEGER DEFAULT 0);
CREATE TABLE content_location (id INTEGER PRIMARY KEY, location INTEGER);
INSERT INTO type VALUES
 (1, '日常交际', 0, ''),
 (2, '见面问候', 1, ''),
 (3, '道别', 1, ''),
 (4, '购物', 0, ''),
 (5, '在线收听', 0, 'http://localhost:8080/playlist'),
 (6, '第一课', 5, 'http://localhost:8080/lesson1.mp3'),
 (7, '第二课', 5, 'http://localhost:8080/lesson2.mp3');
INSERT INTO content (id, type_id, title, content) VALUES
 (1, 2, 'Nice to meet you.', '<p>很高兴认识你。</p><img src="meet.png"/>'),
 (2, 2, 'How are you?', '<p>你好吗？</p>'),
 (3, 3, 'See you later.', '<p>回头见。</p>'),
 (4, 3, 'Good night.', '<p>晚安。</p>'),
 (5, 4, 'How much is it?', '<p>这个多少钱？</p>'),
 (6, 4, 'I will take it.', '<p>我买了。</p>');
