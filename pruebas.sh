#!/bin/bash
# Prepara PostgreSQL 15 con PostGIS 3, crea la base de datos de SyvoVio con su esquema
# y los datos de prueba, y pasa las pruebas (mvn test). Se ejecuta como root.
set -e
cd "$(dirname "$0")"

if ! dpkg -s postgresql-15-postgis-3 >/dev/null 2>&1; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql-15 postgresql-15-postgis-3
fi
# Si el servidor no responde, los ficheros de bloqueo que queden de un arranque anterior
# (con un PID que ahora puede ser de otro proceso) no deben impedir ni fingir el arranque
if ! pg_isready -q; then
    rm -f /var/lib/postgresql/15/main/postmaster.pid /var/run/postgresql/.s.PGSQL.5432*
    pg_ctlcluster 15 main start
fi

runuser -u postgres -- psql -q -v ON_ERROR_STOP=1 <<'SQL'
DROP DATABASE IF EXISTS syvovio;
DO $$ BEGIN
    IF NOT EXISTS (SELECT FROM pg_roles WHERE rolname = 'syvovio') THEN
        CREATE ROLE syvovio LOGIN PASSWORD 'syvovio';
    END IF;
END $$;
CREATE DATABASE syvovio OWNER syvovio;
\c syvovio
CREATE EXTENSION postgis;
SQL
export PGPASSWORD=syvovio
psql -q -v ON_ERROR_STOP=1 -h localhost -U syvovio -d syvovio -f src/main/sql/esquema.sql
psql -q -v ON_ERROR_STOP=1 -h localhost -U syvovio -d syvovio -f src/test/resources/datos.sql

mvn -B test
