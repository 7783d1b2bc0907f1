#!/usr/bin/env bash
# 平台服务的替身（base、workflow、files、配置服务、推送服务）：WireMock standalone，
# 按 stubs/mappings 中的映射应答示例应用发出的调用。用法：bash stubs/run.sh（端口默认8089）
set -euo pipefail
cd "$(dirname "$0")"
VERSION=3.13.2
JAR="$HOME/.m2/repository/org/wiremock/wiremock-standalone/$VERSION/wiremock-standalone-$VERSION.jar"
[ -f "$JAR" ] || mvn -B -q dependency:get -Dartifact=org.wiremock:wiremock-standalone:$VERSION
exec java -jar "$JAR" --port "${STUB_PORT:-8089}" --root-dir .
