#!/usr/bin/env bash
# Starts the app: builds it, then runs MainActivity in Robolectric beside the stand-in server (start.Start).
# Usage: ./start.sh [--url URL] [--up HOST,..] [--list HOST,..] [FILE]   (commands from FILE or standard input)
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q -ntp test-compile </dev/null
mvn -B -q -ntp dependency:build-classpath -Dmdep.outputFile=target/start.cp </dev/null >/dev/null
exec java --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file=target/hosts \
    -Djavax.net.ssl.trustStore=target/stub-trust.p12 -Djavax.net.ssl.trustStorePassword=changeit \
    -cp "target/test-classes:target/classes:target/aar/monitor/classes.jar:$(cat target/start.cp)" start.Start "$@"
