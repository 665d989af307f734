#!/usr/bin/env bash
# Start the stand-in bank server (stubs/server): builds it with javac (JDK only) and runs it on
# https://127.0.0.1:PORT. Usage: build/standin-server.sh [PORT] [STATE_DIR]
# STATE_DIR (default target/standin) keeps its key store between starts and receives settings.json,
# standin-cert.pem, standin-truststore.p12, init_public_key, registration.txt, sms.txt and requests.log.
# Options go in STANDIN_OPTS as system properties, e.g. STANDIN_OPTS="-Dstandin.dafLogin=off" (see the README).
set -euo pipefail
cd "$(dirname "$0")/.."
port=${1:-8443}; state=${2:-target/standin}
out=$state/classes   # with the state, so that a clean build of the app leaves the running server whole
mkdir -p "$out" "$state"
javac -d "$out" stubs/server/standin/*.java
exec java ${STANDIN_OPTS:-} -cp "$out" server.standin.StandInServer "$port" "$state"
