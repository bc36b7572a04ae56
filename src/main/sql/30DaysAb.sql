-- Makes src/main/assets/30DaysAb.sqlite, the prebuilt database that SqliteManager copies:
--   rm -f ../assets/30DaysAb.sqlite && sqlite3 ../assets/30DaysAb.sqlite < 30DaysAb.sql
-- The tables are those of DbTblExercise, DbTblDay and DbTblDayLevel.createTable.
create table Exercises ( id integer, name text, full_name text, image_name text, count_images integer, video_id text, type integer, des text );
create table Days ( day_no integer, level integer, ex_id integer, count_ex integer, no_ex integer, status integer );
create table DayLevel ( day_no integer, level integer, status integer, rest_day integer );

-- type 0 is held for count_ex seconds, type 1 is done count_ex times
insert into Exercises values
 (1, 'Plank', 'Straight Arm Plank', 'plank', 2, '', 0, '<p>Hands under the shoulders, body in one straight line from head to heels. Hold.</p>'),
 (2, 'Elbow Plank', 'Elbow Plank', 'elbow_plank', 2, '', 0, '<p>Forearms on the floor, elbows under the shoulders, hips level. Hold.</p>'),
 (3, 'Left Side Plank', 'Left Side Plank', 'side_plank_left', 2, '', 0, '<p>Lie on the left side, lift the hips onto the left forearm. Hold.</p>'),
 (4, 'Right Side Plank', 'Right Side Plank', 'side_plank_right', 2, '', 0, '<p>Lie on the right side, lift the hips onto the right forearm. Hold.</p>'),
 (5, 'Plank Jacks', 'Plank Jacks', 'plank_jacks', 2, '', 1, '<p>From a straight arm plank, jump the feet apart and back together.</p>'),
 (6, 'Up Down Plank', 'Up and Down Plank', 'up_down_plank', 2, '', 1, '<p>Go from elbow plank to straight arm plank one arm at a time, then back down.</p>');

-- every level has 30 days; days 4, 11, 18 and 25 are rest days
with recursive d(n) as (select 1 union all select n + 1 from d where n < 30)
insert into DayLevel select n, level, 0, n % 7 = 4 from d, (select 1 as level union select 2 union select 3);

-- exercises of each level in no_ex order; seconds grow by 2 a day, counts by 1 every 3 days
create temp table Plan ( level integer, no_ex integer, ex_id integer );
insert into Plan values (1, 1, 1), (1, 2, 2), (2, 1, 1), (2, 2, 5), (2, 3, 6), (3, 1, 3), (3, 2, 4), (3, 3, 2);
insert into Days
 select dl.day_no, dl.level, p.ex_id, case e.type when 0 then 20 + 2 * dl.day_no else 5 + dl.day_no / 3 end, p.no_ex, 0
 from DayLevel dl join Plan p on p.level = dl.level join Exercises e on e.id = p.ex_id
 where dl.rest_day = 0 order by dl.level, dl.day_no, p.no_ex;
