#!/bin/bash
# Builds R.java and the resource apk with Debian's aapt.
# Usage: aapt-package.sh <manifest> <app res dir> <unpacked aar dir> <out dir>
set -e
manifest=$1; res=$2; aars=$3; out=$4
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework is missing: apt-get install android-framework-res" >&2; exit 1; }
args=(package -f -m --auto-add-overlay --no-crunch -M "$manifest" -I "$framework" -S "$res")
packages=()
for m in $(find "$aars" -name AndroidManifest.xml -not -path '*/aapt/*' | sort); do
  dir=$(dirname "$m")
  [ -f "$dir/classes.jar" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
mkdir -p "$out/r"
[ -n "$extra" ] && args+=(--extra-packages "$extra")
args+=(-J "$out/r" -F "$out/resources.ap_")
echo "aapt ${args[*]}" > "$out/aapt-command.txt"
aapt "${args[@]}"
