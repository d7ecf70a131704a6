#!/usr/bin/env bash
# Adds to build-list/<part>.txt those of the candidate sources that compile together with everything already on
# the build list: compiles the union (kotlinc, then javac, never failing), drops the candidates that have errors,
# and repeats until the rest compiles.
#   usage: scripts/fit-list.sh <part> <file with candidate paths relative to src/main/java> [extra mvn args, e.g. -o]
set -u
cd "$(dirname "$0")/.."
part=$1; cand=$2; shift 2
dir=target/fit-$part
mkdir -p "$dir"
sort -u "$cand" > "$dir/cand.txt"
touch "build-list/$part.txt"
for round in $(seq 1 30); do
  cat build-list/*.txt "$dir/cand.txt" | sort -u > "$dir/includes.txt"
  rm -rf "$dir/build/classes"   # no class of an earlier round may stand in for a file that is no longer a candidate
  mvn -B "$@" -Pall compile -Dbuild.dir="$PWD/$dir/build" -Dsrc.includes.file="$PWD/$dir/includes.txt" > "$dir/mvn.log" 2>&1
  { grep -E '^\[ERROR\]' "$dir/mvn.log" | grep -oE 'included-src/[^ :]+\.kt' 
    sed -nE 's#^\[ERROR\] .*/included-src/(.*\.java):\[[0-9]+,[0-9]+\].*#included-src/\1#p' "$dir/mvn.log"; } \
    | sed 's#^included-src/##' | sort -u > "$dir/bad.txt"
  if ! grep -q 'BUILD SUCCESS' "$dir/mvn.log" && [ ! -s "$dir/bad.txt" ]; then
    echo "maven failed, see $dir/mvn.log" >&2; exit 1
  fi
  [ -s "$dir/bad.txt" ] || break
  grep -vxF -f "$dir/bad.txt" "$dir/cand.txt" > "$dir/cand.next"
  if cmp -s "$dir/cand.next" "$dir/cand.txt"; then
    echo "errors in files already on the list:" >&2; cat "$dir/bad.txt" >&2; exit 1
  fi
  mv "$dir/cand.next" "$dir/cand.txt"
done
cat "build-list/$part.txt" "$dir/cand.txt" | sort -u > "$dir/part.txt" && mv "$dir/part.txt" "build-list/$part.txt"
echo "build-list/$part.txt: $(wc -l < "build-list/$part.txt") files ($(wc -l < "$dir/cand.txt") candidates kept)"
