-- The guide database (version 42): the app creates an empty one from this file, the guide server fills one and serves it.
-- Statements end with ";" at the end of a line. Dates are text "yyyy-MM-dd HH:mm:ss".
PRAGMA user_version = 42;
-- type: PLACE, TRIP, EVENT or ARTICLE
CREATE TABLE category (id INTEGER PRIMARY KEY, parent_id INTEGER, type TEXT NOT NULL, is_public INTEGER NOT NULL DEFAULT 1, weight INTEGER NOT NULL DEFAULT 0);
CREATE TABLE category_lang (category_id INTEGER NOT NULL, lang TEXT NOT NULL, name TEXT NOT NULL, PRIMARY KEY (category_id, lang));
-- photo: the main photo's file; phones: numbers separated by ","
CREATE TABLE item (id INTEGER PRIMARY KEY, type TEXT NOT NULL, category_id INTEGER, latitude REAL, longitude REAL, altitude REAL, photo TEXT, weight INTEGER NOT NULL DEFAULT 0, recommended INTEGER NOT NULL DEFAULT 0, www TEXT, email TEXT, phones TEXT);
-- description: HTML
CREATE TABLE item_lang (item_id INTEGER NOT NULL, lang TEXT NOT NULL, name TEXT NOT NULL, description TEXT, address TEXT, PRIMARY KEY (item_id, lang));
-- distance in metres, duration in minutes, difficulty 0 (undefined) to 4
CREATE TABLE trip (item_id INTEGER PRIMARY KEY, distance REAL, duration INTEGER, difficulty INTEGER NOT NULL DEFAULT 0);
CREATE TABLE event (item_id INTEGER PRIMARY KEY, start_date TEXT NOT NULL, end_date TEXT);
-- the places (objects) of a trip, in order, and of an event
CREATE TABLE trip_object (trip_id INTEGER NOT NULL, object_id INTEGER NOT NULL, seq INTEGER NOT NULL);
CREATE TABLE event_object (event_id INTEGER NOT NULL, object_id INTEGER NOT NULL);
-- coordinates as in KML: "longitude,latitude,altitude" separated by spaces
CREATE TABLE segment (id INTEGER PRIMARY KEY, coordinates TEXT NOT NULL);
CREATE TABLE trip_segment (trip_id INTEGER NOT NULL, segment_id INTEGER NOT NULL, seq INTEGER NOT NULL, reversed INTEGER NOT NULL DEFAULT 0, main_path INTEGER NOT NULL DEFAULT 1);
-- params of items and segments (owner ids kept apart): numbers, booleans 0/1 or enum names
CREATE TABLE param (owner_id INTEGER NOT NULL, param_id INTEGER NOT NULL, value NUMERIC);
-- type: IMAGE, AUDIO or PANORAMA; lang NULL for every language
CREATE TABLE multimedia (id INTEGER PRIMARY KEY, item_id INTEGER NOT NULL, type TEXT NOT NULL, role TEXT, file TEXT NOT NULL, seq INTEGER NOT NULL DEFAULT 0, lang TEXT, description TEXT);
-- the user's favourites, kept on the device across downloads
CREATE TABLE planner (item_id INTEGER PRIMARY KEY);
