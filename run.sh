#!/usr/bin/env bash
# Starts the program: the Unity host example (example/java/example/UnityHost.java) runs a command
# file (default example/initialize.txt) against the stand-in chat server on a free loopback port.
# Usage: bash run.sh [COMMAND_FILE]
set -euo pipefail
root="$(cd "$(dirname "$0")" && pwd)"
commands="$(realpath -- "${1:-$root/example/initialize.txt}")"
[ -f "$commands" ] || { echo "run.sh: no command file $commands" >&2; exit 1; }
cd "$root"

mvn -q -B test-compile
if [ ! -f target/test-classes/chatserver/StandInChatServer.class ]; then
    echo "run.sh: the stand-in chat server chatserver.StandInChatServer (stubs/server) is missing" >&2
    exit 1
fi
mvn -q -B dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test.classpath

port="$(python3 -c 'import socket; s = socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])')"
# The server also serves the sample topics over HTTPS (the host JVM trusts its certificate through
# the trust store it prints) and knows one app for the s2s token endpoints.
java -cp "target/test-classes:target/classes:$(cat target/test.classpath)" chatserver.StandInChatServer "$port" \
    --topics stubs/server/topics-sample.json --app demo-game:demo-secret > >(tee target/server.log) &
server=$!
trap 'kill "$server" 2>/dev/null || true' EXIT
for _ in $(seq 300); do
    if (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && grep -q "client JVM: " target/server.log 2>/dev/null; then
        break
    fi
    kill -0 "$server" 2>/dev/null || { echo "run.sh: the stand-in chat server stopped" >&2; exit 1; }
    sleep 0.1
done
(exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null || { echo "run.sh: the stand-in chat server did not open port $port" >&2; exit 1; }
trust="$(sed -n 's/.*client JVM: //p' target/server.log)"

mvn -q -B test -Dtest=UnityHost -Dsurefire.failIfNoSpecifiedTests=false \
    -Dhost.commands="$commands" -Dfizz.server.url="http://127.0.0.1:$port" -Dhost.jvmArgs="$trust"
