#!/usr/bin/env bash
# Try-compile EVERYTHING under src/main/java (kotlinc, then javac) in a separate build dir (target/all),
# never failing, then print the number of compiler errors per top-level package (first directory under
# src/main/java). Exit code is 0 unless Maven itself could not run.
#   usage: [TRY_DIR=target/all] scripts/try-all.sh [extra mvn args, e.g. -o]
#   (TRY_DIR lets several people try at once, each in a build dir of their own)
set -u
cd "$(dirname "$0")/.."
dir=${TRY_DIR:-target/all}
out=$dir/try-all
set -- -Dbuild.dir="$PWD/$dir" "$@"
rm -rf "$dir"
mkdir -p "$out"
: > "$out/kotlin-excludes.txt"

# 1) kotlinc over all .kt files (javac skipped). kotlin-maven-plugin has no failOnError: when it fails, the
#    failing .kt files are excluded and kotlinc is re-run (max 8 passes) so that the Kotlin classes that do
#    compile are in target/all/classes for the javac run. Errors are counted from pass 1 only.
for pass in $(seq 1 8); do
  if mvn -B "$@" -Pall compile -Dmaven.main.skip=true \
       -Dsrc.excludes.file="$PWD/$out/kotlin-excludes.txt" > "$out/kotlin-$pass.log" 2>&1; then
    break
  fi
  grep -q 'kotlin-maven-plugin.*Compilation failure' "$out/kotlin-$pass.log" \
    || { echo "maven failed before/after kotlinc, see $out/kotlin-$pass.log" >&2; exit 1; }
  grep -oE 'included-src/[^ :]+\.kt' "$out/kotlin-$pass.log" | sed 's#^included-src/##' | sort -u \
    >> "$out/kotlin-excludes.txt"
done

# 2) javac over all .java files (kotlinc off), failOnError=false, -Xmaxerrs 1000000, -XDshould-stop.ifError=FLOW
mvn -B "$@" -Pall,no-kotlin compile > "$out/javac.log" 2>&1 \
  || { echo "maven failed, see $out/javac.log" >&2; exit 1; }

# 3) one line per distinct error location ("java|kotlin <path> <line> <col>"), then count per top-level package
{
  sed -nE 's#^\[ERROR\] .*/included-src/(.*\.kt):? ?[[(]([0-9]+), ?([0-9]+)[])].*#kotlin \1 \2 \3#p' "$out/kotlin-1.log"
  sed -nE 's#^\[ERROR\] .*/included-src/(.*\.java):\[([0-9]+),([0-9]+)\].*#java \1 \2 \3#p' "$out/javac.log"
} | sort -u > "$out/errors.txt"

printf '%-32s %8s %8s\n' "top-level package" "javac" "kotlinc"
awk '{ n = split($2, p, "/"); pkg = (n > 1 ? p[1] : "(default package)");
       if ($1 == "java") j[pkg]++; else k[pkg]++; all[pkg] = 1 }
     END { for (x in all) printf "%-32s %8d %8d\n", x, j[x], k[x] }' "$out/errors.txt" | sort
awk '{ if ($1 == "java") tj++; else tk++ } END { printf "%-32s %8d %8d\n", "TOTAL", tj, tk }' "$out/errors.txt"
echo "files with errors: $(awk '{print $2}' "$out/errors.txt" | sort -u | wc -l) of $(find src/main/java -name '*.java' -o -name '*.kt' | wc -l)" \
     "(details: $out/errors.txt, logs: $out/)"
