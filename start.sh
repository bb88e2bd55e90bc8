#!/usr/bin/env bash
# Starts the app under Robolectric from the manifest's launcher intent (optionally with a deep link or
# intent action to open) and writes what the screen shows to target/screen/ (screen.png, texts.txt).
#   ./start.sh                      launcher intent
#   ./start.sh storefrontmedia://... the launcher activity opened with that URI (ACTION_VIEW)
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test -Dtest=start.StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.uri="${1:-}"
