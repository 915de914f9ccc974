#!/usr/bin/env bash
# Stand-in server setup: a JVM hosts file pointing the .example names of hosts.txt at this machine (STANDIN_ADDR picks
# another loopback address for a second copy), and a self-signed certificate for them (server key store) with a trust
# store holding it. Usage: make-cert.sh TARGET_DIR
set -euo pipefail
dir=$1; here=$(dirname "$0")
mkdir -p "$dir"
names=$(grep -v '^#' "$here/hosts.txt" | tr -s ' \n' ' ')
echo "${STANDIN_ADDR:-127.0.0.1} $names" > "$dir/hosts"
[ -f "$dir/stub-trust.p12" ] && [ "$dir/stub-trust.p12" -nt "$here/hosts.txt" ] && exit 0
rm -f "$dir/stub-server.p12" "$dir/stub-trust.p12"
san=$(for n in $names; do printf 'dns:%s,' "$n"; done)
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-in server" \
    -ext "SAN=${san%,}" -keystore "$dir/stub-server.p12" -storetype PKCS12 -storepass changeit -keypass changeit 2>/dev/null
keytool -exportcert -alias stub -keystore "$dir/stub-server.p12" -storepass changeit -rfc -file "$dir/stub.pem" 2>/dev/null
keytool -importcert -noprompt -alias stub -file "$dir/stub.pem" -keystore "$dir/stub-trust.p12" -storetype PKCS12 \
    -storepass changeit >/dev/null 2>&1
