#!/bin/bash
# Builds and starts the stub server in the background (start), or stops it (stop). `start --test` (what the tests
# need) also loads the tests' calls that mark orders paid (stubs/server/src/test/java, built to test-classes).
# STUB_IP (default 127.0.0.1) is the address it listens on; STUB_DIR (default stubs/server/target) its build folder,
# with the jar, the key and trust stores and server.log.
set -euo pipefail
cd "$(dirname "$0")/.."
ip=${STUB_IP:-127.0.0.1}
dir=${STUB_DIR:-$PWD/stubs/server/target}
pidfile=$dir/server.pid
case "${1:-start}" in
  start)
    mvn -B -q -f stubs/server/pom.xml package -Dserver.dir="$dir"
    run=(-jar "$dir/stub-server.jar")
    [ "${2:-}" = --test ] && run=(-cp "$dir/stub-server.jar:$dir/test-classes" stubserver.StubServer --test)
    java -Dstub.bind="$ip" -Dstub.keystore="$dir/stub-keystore.p12" "${run[@]}" > "$dir/server.log" 2>&1 &
    echo $! > "$pidfile"
    for _ in $(seq 1 60); do
      if curl -s -o /dev/null "http://$ip:80/__stub/ping"; then echo "stub server up on $ip (pid $(cat "$pidfile"))"; exit 0; fi
      sleep 0.5
    done
    echo "stub server did not start:"; cat "$dir/server.log"; exit 1 ;;
  stop)
    if [ -f "$pidfile" ]; then kill "$(cat "$pidfile")" 2>/dev/null || true; fi
    rm -f "$pidfile" ;;
esac
