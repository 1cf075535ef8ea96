#!/usr/bin/env bash
# Build step run by the pom (generate-sources): unpacks the AARs that the dependency plugin
# listed, puts their classes on the class path, makes R and the resource package with Debian's
# aapt, and builds the native-library stand-in. $1 = the build directory (target).
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aar_dir=$target/aar
mkdir -p "$aar_dir" "$target/classes" "$target/aar-classes" "$target/aar-test-classes" "$target/generated-sources/r" "$target/native"

res_args=(-S "$base/src/main/res")
packages=()
while IFS= read -r aar; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  out=$aar_dir/$name
  if [ ! -f "$out/.done" ]; then
    rm -rf "$out"; mkdir -p "$out"
    unzip -qo "$aar" 'classes.jar' 'AndroidManifest.xml' 'res/*' -d "$out" 2>/dev/null || true
    touch "$out/.done"
  fi
  # Test-only AARs (androidx.test, brought by Robolectric) stay off the app's class path.
  case "$aar" in
    */androidx/test/*) classes=$target/aar-test-classes ;;
    *) classes=$target/aar-classes ;;
  esac
  [ -f "$out/classes.jar" ] && unzip -qo "$out/classes.jar" -x 'META-INF/*' -d "$classes"
  case "$aar" in */androidx/test/*) continue ;; esac
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then res_args+=(-S "$out/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done < <(tr ':' '\n' < "$target/aars.txt")

# The compile's output folder is on javac's class path: the AARs' classes go there too.
cp -r "$target/aar-classes/." "$target/classes/"

extra=$(IFS=:; echo "${packages[*]}")
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  --extra-packages "$extra" -F "$target/resources.ap_"

# System.loadLibrary("msaoaidsec") in GlobleApplication loads this empty library (stubs/native).
gcc -shared -fPIC -o "$target/native/libmsaoaidsec.so" "$base/stubs/native/msaoaidsec.c"
