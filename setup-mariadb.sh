#!/usr/bin/env bash
# Installs and starts MariaDB (Debian's mariadb-server), gives root the password the service and
# the tests use, creates the database and loads the schema. Safe to run again.
set -euo pipefail
cd "$(dirname "$0")"

if ! command -v mariadbd >/dev/null 2>&1; then
	apt-get update -q
	DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi

if ! mariadb-admin --protocol=socket -uroot -pDB_PASSWORD ping >/dev/null 2>&1 \
		&& ! mariadb-admin --protocol=socket -uroot ping >/dev/null 2>&1; then
	mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
	(mysqld_safe >/dev/null 2>&1 &)
	for _ in $(seq 1 60); do
		mariadb-admin --protocol=socket -uroot ping >/dev/null 2>&1 && break
		mariadb-admin --protocol=socket -uroot -pDB_PASSWORD ping >/dev/null 2>&1 && break
		sleep 1
	done
fi

# Root keeps its socket login and gets the password for TCP connections (JDBC).
mariadb --protocol=socket -uroot <<'SQL'
ALTER USER 'root'@'localhost' IDENTIFIED VIA unix_socket OR mysql_native_password USING PASSWORD('DB_PASSWORD');
CREATE DATABASE IF NOT EXISTS seniormobile CHARACTER SET utf8mb4;
SQL
mariadb --protocol=socket -uroot seniormobile < src/main/resources/db/schema.sql
echo "MariaDB ready: database seniormobile on localhost:3306"
