#!/bin/bash
# Starts the backend stand-in on its own, on this machine:  bash stubs/backend/run.sh [port]
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -B -ntp -q -DskipTests test-compile
mvn -B -ntp -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test
exec java -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" backend.BackendServer "${1:-8087}"
