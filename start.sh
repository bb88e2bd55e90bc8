#!/usr/bin/env bash
# Starts the app under Robolectric from the manifest's launcher intent (optionally with a deep link or
# intent action to open) and writes what the screen shows to target/screen/ (screen.png, texts.txt).
#   ./start.sh                      launcher intent
#   ./start.sh storefrontmedia://... the launcher activity opened with that URI (ACTION_VIEW)
set -euo pipefail
cd "$(dirname "$0")"
if grep -q "^src/main/java/cz/pridador/media/di/DaggerMediaAppComponent.java" build/out-of-build.txt; then
  echo "The app does not start yet: its Dagger component (cz.pridador.media.di.DaggerMediaAppComponent), which" >&2
  echo "its Application builds, is not in the build yet (see build/out-of-build.txt and issue 'Part N')." >&2
  exit 1
fi
mvn -B -q test -Dtest=start.StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.uri="${1:-}"
