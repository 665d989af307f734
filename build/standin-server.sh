#!/usr/bin/env bash
# Start the stand-in bank server (stubs/server): builds it with javac (JDK only) and runs it on
# https://127.0.0.1:PORT. Usage: build/standin-server.sh [PORT] [STATE_DIR]
# STATE_DIR (default target/standin) keeps its key store between starts and receives
# standin-cert.pem, init_public_key and registration.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
port=${1:-8443}; state=${2:-target/standin}
out=target/standin-classes
mkdir -p "$out" "$state"
javac -d "$out" stubs/server/standin/*.java
exec java ${STANDIN_OPTS:-} -cp "$out" server.standin.StandInServer "$port" "$state"
