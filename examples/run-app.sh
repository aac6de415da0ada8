#!/usr/bin/env bash
# Starts the app in its host, Robolectric, against the backend replacement (examples/src/examples/AppHost.java).
# java.io is opened for the camera, which writes the photo through the app's FileProvider.
# Usage: bash examples/run-app.sh [BACKEND_URL]   (default http://127.0.0.1:8080/); actions on standard input.
set -euo pipefail
cd "$(dirname "$0")/.."
url=${1:-http://127.0.0.1:8080/}
repo=${MAVEN_REPO:-$HOME/.m2/repository}
mvn -q -B -Dmaven.repo.local="$repo" test-compile dependency:build-classpath \
    -Dmdep.outputFile=target/host.classpath -Dmdep.includeScope=test </dev/null >&2
exec java --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Dmaven.repo.local="$repo" -Dcarclean.baseUrl="$url" \
    -cp "target/test-classes:target/classes:$(cat target/host.classpath)" examples.AppHost
