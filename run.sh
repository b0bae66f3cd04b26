#!/usr/bin/env bash
# ./run.sh test   sets up MariaDB, starts the sign-in stand-in, builds and runs all tests.
# ./run.sh start  sets up MariaDB, starts the sign-in stand-in and serves the service on
#                 http://localhost:8080 (mvn jetty:run).
set -euo pipefail
cd "$(dirname "$0")"

./setup-mariadb.sh

started=""
if ! (exec 3<>/dev/tcp/127.0.0.1/9090) 2>/dev/null; then
	nohup java stubs/signin/SignInServer.java 9090 stubs/signin/users.properties \
		> target-signin.log 2>&1 < /dev/null &
	started=$!
	for _ in $(seq 1 60); do
		(exec 3<>/dev/tcp/127.0.0.1/9090) 2>/dev/null && break
		sleep 1
	done
fi
[ -n "$started" ] && trap 'kill $started' EXIT

case "${1:-}" in
	test) mvn -B test ;;
	start) mvn -B jetty:run ;;
	*) echo "usage: $0 test|start" >&2; exit 2 ;;
esac
