#!/bin/bash
# Builds the app, starts the backend stand-in on this machine and launches the app's launcher
# activity under Robolectric (the app's host here); prints the first screen's texts and writes
# target/screenshots/start.png.   usage: bash start.sh [port]
set -euo pipefail
cd "$(dirname "$0")"
port=${1:-8087}
mvn -B -ntp -q -DskipTests test-compile
mvn -B -ntp -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test
cp="target/test-classes:target/classes:$(cat target/classpath.txt)"
java -cp "$cp" backend.BackendServer "$port" &
server=$!
trap 'kill $server 2>/dev/null' EXIT
sleep 2
java -Drobolectric.usePreinstrumentedJars=false -Dbackend="http://127.0.0.1:$port" -cp "$cp" \
    org.junit.runner.JUnitCore com.evtatra.mobilestudent.StartApp
