-- Esquema de la base de datos de SyvoVio (PostgreSQL con PostGIS)
-- Geometrias en ED50 / UTM 30N (EPSG:23030)

CREATE EXTENSION IF NOT EXISTS postgis;

-- CreadorSelectFeatureInfo escapa las comillas con \' : se leen asi con standard_conforming_strings a off
DO $$ BEGIN
    EXECUTE format('ALTER DATABASE %I SET standard_conforming_strings = off', current_database());
END $$;

-- PostGIS 3 ya no tiene x() ni y(), que usan los DAO de numeros de policia y pois
CREATE OR REPLACE FUNCTION x(geometry) RETURNS double precision
    AS 'SELECT ST_X($1)' LANGUAGE sql IMMUTABLE STRICT;
CREATE OR REPLACE FUNCTION y(geometry) RETURNS double precision
    AS 'SELECT ST_Y($1)' LANGUAGE sql IMMUTABLE STRICT;

CREATE TABLE municipios (
    id integer PRIMARY KEY,
    nombreoficial varchar(100) NOT NULL
);

CREATE TABLE vias (
    id integer PRIMARY KEY,
    id_municipio integer NOT NULL REFERENCES municipios,
    nombrecatastro varchar(100) NOT NULL
);

CREATE TABLE numeros_policia (
    id integer PRIMARY KEY,
    id_via integer NOT NULL REFERENCES vias,
    rotulo varchar(8) NOT NULL,
    "GEOMETRY" geometry(POINT, 23030) NOT NULL
);

CREATE TABLE pois (
    id integer PRIMARY KEY,
    id_municipio integer NOT NULL REFERENCES municipios,
    nombre varchar(100) NOT NULL,
    tipo varchar(50),
    "GEOMETRY" geometry(POINT, 23030) NOT NULL
);

CREATE TABLE parcelas (
    id integer PRIMARY KEY,
    id_municipio integer NOT NULL REFERENCES municipios,
    id_via integer REFERENCES vias,
    tipo varchar(50),
    length double precision,
    area double precision,
    "GEOMETRY" geometry(POLYGON, 23030) NOT NULL
);
