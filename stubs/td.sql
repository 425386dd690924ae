-- Schema and seed rows of the stand-ins' database (stubs/servers/standin): the data server's tables
-- twoD and threeD, and the market summary page's rows.
CREATE TABLE twoD(date VARCHAR(10) PRIMARY KEY, data VARCHAR(200));
-- data, a line each: 9:30 modern, 9:30 internet, 2:00 modern, 2:00 internet, 12:00, 4:30
INSERT INTO twoD VALUES (FORMATDATETIME(CURRENT_DATE, 'MM-dd-yyyy'), REPLACE('52 07 61 39 84 15', ' ', CHAR(10)));
INSERT INTO twoD VALUES ('12-01-2025', REPLACE('11 22 33 44 55 66', ' ', CHAR(10)));
INSERT INTO twoD VALUES ('11-28-2025', REPLACE('09 18 27 36 45 54', ' ', CHAR(10)));
INSERT INTO twoD VALUES ('11-27-2025', REPLACE('70 81 92 03 14 25', ' ', CHAR(10)));
CREATE TABLE threeD(date VARCHAR(10) PRIMARY KEY, data VARCHAR(3));
INSERT INTO threeD VALUES ('12-01-2025', '482'), ('11-16-2025', '907'), ('11-01-2025', '135');
CREATE TABLE market(name VARCHAR(10) PRIMARY KEY, idx VARCHAR(20), change VARCHAR(20), val VARCHAR(20));
INSERT INTO market VALUES ('SET', '1,234.56', '+3.21', '45,678.90'), ('mai', '345.67', '-1.02', '1,234.50');
