#!/usr/bin/env bash
# The start command: starts the stand-in bank server (build/standin-server.sh) and runs the app under
# Robolectric from LauncherActivity, with ConnectApplication as its application, the way a phone would
# (src/test/java/.../StartWalkthrough). The app reaches the stand-in through its own settings: the settings
# file the stand-in writes (read by Configuration.load through -Dconnect.settings) points its hosts at this machine,
# and the stand-in's certificate is trusted through the trust store it writes (javax.net.ssl.trustStore).
# Each screen reached prints its visible text; a PNG of it goes to target/walkthrough.
# Usage: build/start.sh [PORT [MAVEN OPTIONS...]]
#        build/start.sh --registered STATE_DIR [MAVEN OPTIONS...]
# --registered: a run that begins behind the registration QR check, against a stand-in started apart with
# build/standin-server.sh PORT STATE_DIR (STATE_DIR outside target/, which the clean build empties): the walkthrough
# registers the device with the code in STATE_DIR/registration.txt and the activation code of STATE_DIR/sms.txt,
# then walks the PIN login, the accounts, the payments register, change PIN and logout.
set -euo pipefail
cd "$(dirname "$0")/.."
if [ "${1:-}" = "--registered" ]; then
  state=$(cd "${2:?usage: build/start.sh --registered STATE_DIR [MAVEN OPTIONS...]}" && pwd); shift 2
  mvn -B -o -q clean   # a fresh build: javac inlines the R ids that aapt makes
  [ -f "$state/registration.txt" ] || { echo "no stand-in state in $state: start build/standin-server.sh PORT $state first (outside target/)"; exit 1; }
  exec mvn -B -o test -Dtest=StartWalkthrough -Dwalkthrough=true -Dsurefire.failIfNoSpecifiedTests=false \
    "-Dstandin.state=$state" "-Dconnect.settings=$state/settings.json" \
    "-Djavax.net.ssl.trustStore=$state/standin-truststore.p12" -Djavax.net.ssl.trustStorePassword=standin "$@"
fi
port=${1:-8443}; shift || true; state=$PWD/target/standin
mvn -B -o -q clean   # a fresh build: javac inlines the R ids that aapt makes
mkdir -p "$state"
build/standin-server.sh "$port" "$state" > "$state/server.log" 2>&1 &
server=$!
trap 'kill "$server" 2>/dev/null || true; echo "== stand-in requests:"; grep -E "^(GET|POST|PUT|DELETE|HEAD) " "$state/server.log" || true' EXIT
until grep -q '^stand-in bank server on' "$state/server.log"; do
  kill -0 "$server" 2>/dev/null || { cat "$state/server.log"; exit 1; }
  sleep 1
done
cat "$state/server.log"
mvn -B -o test -Dtest=StartWalkthrough -Dwalkthrough=true -Dsurefire.failIfNoSpecifiedTests=false \
  "-Dconnect.settings=$state/settings.json" "-Dstandin.registration=$state/registration.txt" \
  "-Djavax.net.ssl.trustStore=$state/standin-truststore.p12" -Djavax.net.ssl.trustStorePassword=standin \
  "$@"
