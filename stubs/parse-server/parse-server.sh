#!/usr/bin/env bash
# Stand-in for the app's Parse backend: the open-source Parse Server (npm parse-server 7.5.4)
# on loopback (http://127.0.0.1:1337/parse/) with Debian's PostgreSQL 15, seeded with NewData rows.
# Usage, as root from any folder: bash stubs/parse-server/parse-server.sh start|stop|run COMMAND...
# start installs what is missing (apt postgresql, npm packages), is safe to run again; stop ends both;
# run starts them, runs the command in the caller's folder, stops them and exits with its status.
set -euo pipefail
CALLER_DIR=$PWD
cd "$(dirname "$0")"

APP_ID=ehxAppId CLIENT_KEY=ehxClientKey MASTER_KEY=ehxMasterKey
URL=http://127.0.0.1:1337/parse
DB_URI=postgres://parse:parse@127.0.0.1:5432/parse
PID_FILE=parse-server.pid LOG_FILE=parse-server.log

as_pg() { (cd / && runuser -u postgres -- "$@"); }
healthy() { curl -fsS -o /dev/null "$URL/health" 2>/dev/null; }
api() { # api METHOD PATH [curl args...] -- with the master key
  local m=$1 p=$2; shift 2
  curl -fsS -X "$m" -H "X-Parse-Application-Id: $APP_ID" -H "X-Parse-Master-Key: $MASTER_KEY" \
    -H "Content-Type: application/json" "$URL$p" "$@"
}

start_postgres() {
  if [ ! -x /usr/lib/postgresql/15/bin/postgres ] || ! command -v pg_ctlcluster >/dev/null; then
    apt-get update && DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql curl
  fi
  pg_lsclusters -h | grep -q '^15 \+main ' || pg_createcluster 15 main
  pg_ctlcluster 15 main status >/dev/null 2>&1 || pg_ctlcluster 15 main start
  as_pg psql -qtAc "SELECT 1 FROM pg_roles WHERE rolname='parse'" | grep -q 1 ||
    as_pg psql -qc "CREATE ROLE parse LOGIN PASSWORD 'parse'"
  as_pg psql -qtAc "SELECT 1 FROM pg_database WHERE datname='parse'" | grep -q 1 ||
    as_pg createdb -O parse parse
}

start_server() {
  [ -d node_modules/parse-server ] || npm ci --no-audit --no-fund
  nohup node_modules/.bin/parse-server --appId "$APP_ID" --clientKey "$CLIENT_KEY" \
    --masterKey "$MASTER_KEY" --databaseURI "$DB_URI" --serverURL "$URL" \
    --host 127.0.0.1 --port 1337 --mountPath /parse >"$LOG_FILE" 2>&1 &
  echo $! >"$PID_FILE"
  for _ in $(seq 60); do
    healthy && return 0
    kill -0 "$(cat "$PID_FILE")" 2>/dev/null || break
    sleep 1
  done
  echo "parse-server did not become healthy; end of $LOG_FILE:" >&2; tail -20 "$LOG_FILE" >&2; exit 1
}

ensure_data() {
  case "$(api GET /schemas)" in *'"className":"NewData"'*) ;; *) api POST /schemas/NewData -o /dev/null -d '{
    "className": "NewData",
    "fields": {"alert": {"type": "String"}, "title": {"type": "String"}, "category": {"type": "String"},
      "date": {"type": "String"}, "fileData": {"type": "String"}, "imgData": {"type": "String"},
      "released": {"type": "Boolean"}},
    "classLevelPermissions": {"find": {"*": true}, "get": {"*": true}, "count": {"*": true},
      "create": {}, "update": {}, "delete": {}, "addField": {}, "protectedFields": {}}}' ;; esac
  # Seed only an empty class (not count: on Postgres a count without 'where' is only an estimate).
  case "$(api GET '/classes/NewData?limit=1&keys=objectId')" in *'"results":[]'*) ;; *) return 0 ;; esac
  api POST /batch -o /dev/null -d '{"requests": [
    {"method": "POST", "path": "/parse/classes/NewData", "body": {"category": "pedal", "released": true,
      "title": "Cosmic Fuzz", "date": "03/15/26", "imgData": "",
      "alert": "Meet the Cosmic Fuzz, our new three-knob fuzz pedal for big vintage tones",
      "fileData": "<html><body><h1>Cosmic Fuzz</h1><p>A three-knob fuzz with a tone switch.</p></body></html>"}},
    {"method": "POST", "path": "/parse/classes/NewData", "body": {"category": "promotion", "released": true,
      "title": "Winter Sale", "date": "11/20/25", "imgData": "",
      "alert": "Winter sale: 20% off all delays",
      "fileData": "<html><body><h1>Winter Sale</h1><p>20% off every delay pedal until January.</p></body></html>"}},
    {"method": "POST", "path": "/parse/classes/NewData", "body": {"category": "news", "released": true,
      "title": "Summer Tour", "date": "07/04/26", "imgData": "",
      "alert": "Our summer demo tour starts today",
      "fileData": "<html><body><h1>Summer Tour</h1><p>Come try our pedals in ten cities.</p></body></html>"}},
    {"method": "POST", "path": "/parse/classes/NewData", "body": {"category": "news", "released": false,
      "title": "Secret Project", "date": "01/10/26", "imgData": "",
      "alert": "This unreleased entry must not be shown",
      "fileData": "<html><body><h1>Secret Project</h1><p>Not yet announced.</p></body></html>"}}]}'
}

stop_all() {
  if [ -f "$PID_FILE" ]; then
    pid=$(cat "$PID_FILE")
    if kill "$pid" 2>/dev/null; then
      for _ in $(seq 20); do kill -0 "$pid" 2>/dev/null || break; sleep 0.5; done
      kill -9 "$pid" 2>/dev/null || true
    fi
    rm -f "$PID_FILE"
  fi
  if command -v pg_ctlcluster >/dev/null && pg_ctlcluster 15 main status >/dev/null 2>&1; then
    pg_ctlcluster 15 main stop
  fi
}

case "${1:-}" in
  start) start_postgres; healthy || start_server; ensure_data; echo "Parse Server up at $URL/" ;;
  stop) stop_all; echo "Parse Server and PostgreSQL stopped" ;;
  run) shift; start_postgres; healthy || start_server; ensure_data
    status=0; (cd "$CALLER_DIR" && "$@") || status=$?; stop_all; exit $status ;;
  *) echo "usage: $0 start|stop|run COMMAND..." >&2; exit 2 ;;
esac
