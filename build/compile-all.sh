#!/usr/bin/env bash
# Compiles every Java file, the pom's list of left-out files or not, and prints how many errors
# are left. Usage: bash build/compile-all.sh [-v]   (-v also prints the errors)
cd "$(dirname "$0")/.."
log=$(mktemp)
mvn -B -Pcompile-all clean compile > "$log" 2>&1
cp "$log" target/compile-all.log 2>/dev/null
[ "${1:-}" = -v ] && grep -E '^\[ERROR\] /.*\.java' "$log"
echo "errors: $(grep -E '^\[ERROR\] /.*\.java:\[[0-9]+,[0-9]+\]' "$log" | sort -u | wc -l)"
rm -f "$log"
