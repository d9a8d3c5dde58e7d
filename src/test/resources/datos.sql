-- Datos de prueba de SyvoVio (EPSG:23030)
INSERT INTO municipios VALUES (1, 'Villa de Prueba'), (2, 'Otro Pueblo');

INSERT INTO vias VALUES
    (1, 1, 'CALLE REAL'),
    (2, 1, 'CALLE REY JUAN CARLOS'),
    (3, 1, 'PLAZA DEL REY'),
    (4, 1, 'AVENIDA DE LA CONSTITUCION'),
    (5, 1, 'CALLE DE LA IGLESIA'),
    (6, 2, 'CALLE DEL REY');

INSERT INTO numeros_policia VALUES
    (1, 1, '1', ST_GeomFromText('POINT(500010.5 4700010.25)', 23030)),
    (2, 1, '2', ST_GeomFromText('POINT(500020 4700010)', 23030)),
    (3, 1, '3', ST_GeomFromText('POINT(500030 4700010)', 23030)),
    (4, 4, '1', ST_GeomFromText('POINT(500200 4700300)', 23030)),
    (5, 4, '3B', ST_GeomFromText('POINT(500210 4700300)', 23030));

INSERT INTO pois VALUES
    (1, 1, 'Ayuntamiento', 'ADMINISTRACION', ST_GeomFromText('POINT(500500 4700500)', 23030)),
    (2, 1, 'Iglesia de San Juan', 'RELIGIOSO', ST_GeomFromText('POINT(500600 4700500)', 23030)),
    (3, 1, 'Colegio San Juan', 'EDUCACION', ST_GeomFromText('POINT(500700 4700500)', 23030)),
    (4, 2, 'Iglesia de San Juan', 'RELIGIOSO', ST_GeomFromText('POINT(600000 4800000)', 23030)),
    (5, 1, 'Bar d''Angelo', 'HOSTELERIA', ST_GeomFromText('POINT(500150 4700150)', 23030));

INSERT INTO parcelas VALUES
    (1, 1, 1, 'URBANA', 400, 10000,
     ST_GeomFromText('POLYGON((500000 4700000, 500100 4700000, 500100 4700100, 500000 4700100, 500000 4700000))', 23030)),
    (2, 1, 4, 'RUSTICA', 400, 10000,
     ST_GeomFromText('POLYGON((500100 4700000, 500200 4700000, 500200 4700100, 500100 4700100, 500100 4700000))', 23030));
