#!/usr/bin/env bash
# Copy the source roots into one folder, less the paths that match the pom's exclude list.
# Usage: sources.sh <out-dir> "<patterns, white-space separated>" <root> [<root> ...]
# A pattern is a shell pattern on the path below its root (* also crosses folders).
set -euo pipefail
out=$1; read -r -a patterns <<< "$(echo $2)"; shift 2
rm -rf "$out"; mkdir -p "$out"
for root in "$@"; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') | while read -r f; do
    for p in "${patterns[@]}"; do
      # shellcheck disable=SC2053
      if [[ $f == $p ]]; then continue 2; fi
    done
    mkdir -p "$out/$(dirname "$f")"
    cp -p "$root/$f" "$out/$f"
  done
done
