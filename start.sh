#!/usr/bin/env bash
# Starts the app: the server stand-in in the background on the sample data (or the folder given),
# then the launcher MultiHomeActivity under Robolectric against it, for a few seconds. Prints the
# texts on the screen, writes target/screen.png, and stops the stand-in.
set -euo pipefail
cd "$(dirname "$0")"
data=$(realpath "${1:-stubs/data}")
python3 stubs/server.py "$data" &
server=$!
trap 'kill $server' EXIT
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.seconds="${START_SECONDS:-5}"
echo "Screenshot: target/screen.png"
