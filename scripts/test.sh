#!/usr/bin/env bash
# Installs what is missing, starts MariaDB with the schema, builds the app and runs every test.
set -euo pipefail
cd "$(dirname "$0")/.."
sudo=""
[ "$(id -u)" -eq 0 ] || sudo="sudo"

missing=""
command -v aapt >/dev/null || missing="$missing aapt"
[ -f /usr/share/android-framework-res/framework-res.apk ] || missing="$missing android-framework-res"
command -v mariadbd >/dev/null || missing="$missing mariadb-server"
if [ -n "$missing" ]; then
  $sudo apt-get update -q
  $sudo env DEBIAN_FRONTEND=noninteractive apt-get install -y -q $missing
fi

# The database, user and password that RecommendationStore names, with the shipped schema.
$sudo service mariadb start
$sudo mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS soundsforchatdb;
CREATE USER IF NOT EXISTS 'db_user'@'localhost' IDENTIFIED BY 'DB_PASSWORD_PLACEHOLDER';
CREATE USER IF NOT EXISTS 'db_user'@'127.0.0.1' IDENTIFIED BY 'DB_PASSWORD_PLACEHOLDER';
GRANT ALL PRIVILEGES ON soundsforchatdb.* TO 'db_user'@'localhost';
GRANT ALL PRIVILEGES ON soundsforchatdb.* TO 'db_user'@'127.0.0.1';
SQL
$sudo mariadb soundsforchatdb < src/main/sql/schema.sql

mvn -B test
