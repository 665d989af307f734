#!/usr/bin/env bash
# 1) Unpack every <dir>/*.aar (copied there by maven-dependency-plugin) into <dir>/<name>/.
# 2) Run Debian's aapt v1: R.java for the app package + every AAR's package (+ extra packages),
#    and a binary resource apk (for Robolectric), linking the app's res/ and every AAR's res/.
# Usage: android-res.sh <manifest> <app-res-dir> <aar-dir> <gen-src-dir> <out-apk> [extra:packages]
#        android-res.sh --unpack-only <aar-dir>
set -euo pipefail
JAR=${JAVA_HOME:+$JAVA_HOME/bin/}jar
unpack() {   # unpack $1/*.aar -> $1/<name>/ (skipped when up to date)
  local f d
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d=${f%.aar}
    if [ ! -d "$d" ] || [ "$f" -nt "$d/.unpacked" ]; then
      rm -rf "$d"; mkdir -p "$d"
      (cd "$d" && "$JAR" xf "$f") && touch "$d/.unpacked"
    fi
  done
}
if [ "${1:-}" = --unpack-only ]; then unpack "$2"; exit 0; fi
manifest=$1; appres=$2; aardir=$3; gen=$4; apk=$5; extra=${6:-}
unpack "$aardir"
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw not found: apt-get install -y android-framework-res" >&2; exit 1; }
args=(-S "$appres")
pkgs=()
# material first (highest priority after the app), then the rest in name order
for d in $(ls -d "$aardir"/*/ | grep material; ls -d "$aardir"/*/ | grep -v material); do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ]; then pkgs+=("$p"); fi
  fi
done
if [ -n "$extra" ]; then pkgs+=(${extra//:/ }); fi
joined=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$gen"; mkdir -p "$gen" "$(dirname "$apk")"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$fw" "${args[@]}" \
  -J "$gen" --extra-packages "$joined" -F "$apk"
