-- Sample content for the stand-in guide server (stubs/server/GuideServer.kt): SQL statements over
-- src/main/assets/guide_database.sql, each ending with ";" at the end of a line.
INSERT INTO category (id, parent_id, type, is_public, weight) VALUES
 (49, NULL, 'PLACE', 1, 30), (50, 49, 'PLACE', 1, 20), (51, 49, 'PLACE', 1, 10), (52, 49, 'PLACE', 0, 0),
 (53, NULL, 'PLACE', 1, 20), (54, 53, 'PLACE', 1, 10), (60, NULL, 'TRIP', 1, 0), (70, NULL, 'EVENT', 1, 0),
 (80, NULL, 'ARTICLE', 1, 0);
INSERT INTO category_lang (category_id, lang, name) VALUES
 (49, 'pl', 'Miejsca'), (49, 'en', 'Places'), (50, 'pl', 'Zabytki'), (50, 'en', 'Monuments'),
 (51, 'pl', 'Muzea'), (51, 'en', 'Museums'), (52, 'pl', 'Usługi'), (52, 'en', 'Services'),
 (53, 'pl', 'Rekreacja'), (53, 'en', 'Recreation'), (54, 'pl', 'Kąpieliska'), (54, 'en', 'Bathing areas'),
 (60, 'pl', 'Szlaki'), (60, 'en', 'Trails'), (70, 'pl', 'Wydarzenia'), (70, 'en', 'Events'),
 (80, 'pl', 'Aktualności'), (80, 'en', 'News');
INSERT INTO item (id, type, category_id, latitude, longitude, altitude, photo, weight, recommended, www, email, phones) VALUES
 (1, 'PLACE', 50, 50.2041, 19.2741, 265, 'church.jpg', 10, 1, 'https://www.jaworzno.pl', NULL, '+48 32 000 00 01'),
 (2, 'PLACE', 51, 50.2046, 19.2716, 262, 'museum.jpg', 20, 0, NULL, 'muzeum@example.pl', NULL),
 (3, 'PLACE', 54, 50.2180, 19.2510, 250, 'sosina.jpg', 5, 1, NULL, NULL, NULL),
 (4, 'PLACE', 52, NULL, NULL, NULL, NULL, 1, 0, NULL, NULL, '+48 32 000 00 04'),
 (10, 'TRIP', 60, 50.2041, 19.2741, 265, 'trail.jpg', 3, 1, NULL, NULL, NULL),
 (11, 'TRIP', 60, 50.2046, 19.2716, 262, NULL, 8, 0, NULL, NULL, NULL),
 (20, 'EVENT', 70, 50.2180, 19.2510, 250, 'days.jpg', 2, 1, NULL, NULL, NULL),
 (21, 'EVENT', 70, 50.2046, 19.2716, 262, NULL, 1, 0, NULL, NULL, NULL),
 (30, 'ARTICLE', 80, NULL, NULL, NULL, 'welcome.jpg', 1, 1, NULL, NULL, NULL);
INSERT INTO item_lang (item_id, lang, name, description, address) VALUES
 (1, 'pl', 'Kościół św. Wojciecha', '<p>Najstarszy kościół w mieście.</p>', 'ul. Kościelna 1'),
 (1, 'en', 'St. Adalbert''s Church', '<p>The oldest church in town.</p>', '1 Kościelna St.'),
 (2, 'pl', 'Muzeum Miasta Jaworzna', '<p>Historia miasta i regionu.</p>', 'ul. Pocztowa 13'),
 (2, 'en', 'Jaworzno City Museum', '<p>The history of the town and region.</p>', '13 Pocztowa St.'),
 (3, 'pl', 'Zalew Sosina', '<p>Kąpielisko i plaża.</p>', 'ul. Wczasowa'),
 (3, 'en', 'Sosina Lake', '<p>A bathing area and beach.</p>', 'Wczasowa St.'),
 (4, 'pl', 'Punkt informacji', NULL, 'ul. Grunwaldzka 33'),
 (4, 'en', 'Information point', NULL, '33 Grunwaldzka St.'),
 (10, 'pl', 'Szlak Sosina', '<p>Rowerem z rynku nad zalew.</p>', NULL),
 (10, 'en', 'Sosina trail', '<p>By bike from the square to the lake.</p>', NULL),
 (11, 'pl', 'Pętla Podłęże', '<p>Krótki spacer.</p>', NULL),
 (11, 'en', 'Podłęże loop', '<p>A short walk.</p>', NULL),
 (20, 'pl', 'Dni Jaworzna', '<p>Trzy dni koncertów nad zalewem.</p>', NULL),
 (20, 'en', 'Jaworzno Days', '<p>Three days of concerts by the lake.</p>', NULL),
 (21, 'pl', 'Koncert w muzeum', '<p>Muzyka kameralna.</p>', NULL),
 (21, 'en', 'Museum concert', '<p>Chamber music.</p>', NULL),
 (30, 'pl', 'Witamy w Jaworznie', '<p>Przewodnik po mieście.</p>', NULL),
 (30, 'en', 'Welcome to Jaworzno', '<p>A guide to the town.</p>', NULL);
INSERT INTO trip (item_id, distance, duration, difficulty) VALUES (10, 12500, 180, 2), (11, 4200, 60, 1);
INSERT INTO event (item_id, start_date, end_date) VALUES (20, '2025-06-06 16:00:00', '2025-06-08 23:00:00'), (21, '2025-06-20 18:00:00', NULL);
INSERT INTO trip_object (trip_id, object_id, seq) VALUES (10, 1, 1), (10, 3, 2), (11, 2, 1);
INSERT INTO event_object (event_id, object_id) VALUES (20, 3), (21, 2);
INSERT INTO segment (id, coordinates) VALUES
 (100, '19.2741,50.2041,265 19.2650,50.2100,258 19.2510,50.2180,250'),
 (101, '19.2716,50.2046,262 19.2741,50.2041,265');
INSERT INTO trip_segment (trip_id, segment_id, seq, reversed, main_path) VALUES (10, 101, 1, 1, 1), (10, 100, 2, 0, 1), (11, 101, 1, 0, 1);
-- params: 1 segment colour, 5 bathing (enum), 6 free entry (boolean), 7 ticket price (int)
INSERT INTO param (owner_id, param_id, value) VALUES (100, 1, 2), (101, 1, 3), (3, 5, 'guarded'), (1, 6, 1), (2, 6, 0), (2, 7, 12);
INSERT INTO multimedia (id, item_id, type, role, file, seq, lang, description) VALUES
 (1, 1, 'IMAGE', NULL, 'church.jpg', 0, NULL, NULL),
 (2, 1, 'IMAGE', NULL, 'church-nave.jpg', 1, 'pl', 'Nawa główna'),
 (3, 1, 'IMAGE', NULL, 'church-nave.jpg', 1, 'en', 'The nave'),
 (4, 2, 'AUDIO', NULL, 'museum-pl.mp3', 0, 'pl', 'Audioprzewodnik'),
 (5, 3, 'PANORAMA', NULL, 'sosina-360.jpg', 0, NULL, NULL),
 (6, 30, 'IMAGE', 'cover', 'welcome.jpg', 0, NULL, NULL);
-- weather (the server's own table, for GET /weather/api/forecast): hours from now; temp °C, wind m/s, rain/snow mm in 3 h
INSERT INTO weather (city, country, latitude, longitude, hours, code, icon, temp, pressure, humidity, clouds, wind_speed, wind_deg, rain, snow) VALUES
 ('Jaworzno', 'PL', 50.2048, 19.2769, 0, 500, '10d', 12.4, 1012, 81, 75, 4.2, 230, 0.4, 0),
 ('Jaworzno', 'PL', 50.2048, 19.2769, 3, 803, '04d', 14.1, 1013, 70, 60, 3.1, 250, 0, 0),
 ('Jaworzno', 'PL', 50.2048, 19.2769, 6, 800, '01n', 9.2, 1015, 65, 5, 1.5, 270, 0, 0),
 ('Jaworzno', 'PL', 50.2048, 19.2769, 24, 601, '13d', -1.3, 1008, 90, 100, 6.0, 20, 0, 2.5),
 ('Jaworzno', 'PL', 50.2048, 19.2769, 48, 802, '03d', 4.0, 1010, 75, 40, 2.5, 180, 0, 0);
-- the server's web pages by slug (GET /{lang}/page/{slug}); not part of the app's schema
CREATE TABLE page (slug TEXT NOT NULL, lang TEXT NOT NULL, body TEXT NOT NULL, PRIMARY KEY (slug, lang));
INSERT INTO page (slug, lang, body) VALUES
 ('app-info', 'pl', '<h1>Treespot Jaworzno</h1><p>Przewodnik po Jaworznie: miejsca, szlaki i wydarzenia.</p>'),
 ('app-info', 'en', '<h1>Treespot Jaworzno</h1><p>A guide to Jaworzno: places, trails and events.</p>'),
 ('app-accessibility', 'pl', '<h1>Deklaracja dostępności</h1><p>Aplikacja jest częściowo zgodna z WCAG 2.1.</p>'),
 ('app-accessibility', 'en', '<h1>Accessibility statement</h1><p>The app partly meets WCAG 2.1.</p>'),
 ('privacy-policy', 'pl', '<h1>Polityka prywatności</h1><p>Aplikacja nie zbiera danych osobowych.</p>'),
 ('privacy-policy', 'en', '<h1>Privacy policy</h1><p>The app collects no personal data.</p>');
-- the guide server's surveys (not part of the app's schema)
CREATE TABLE poll (id INTEGER NOT NULL, lang TEXT NOT NULL, title TEXT NOT NULL, description TEXT NOT NULL);
INSERT INTO poll (id, lang, title, description) VALUES
 (1, 'pl', 'Ocena przewodnika', 'Jak oceniasz aplikację?'), (1, 'en', 'Rate the guide', 'How do you like the app?'),
 (2, 'pl', 'Budżet obywatelski', 'Wybierz projekty na przyszły rok.'), (2, 'en', 'Civic budget', 'Choose next year''s projects.');
