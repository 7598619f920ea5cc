#!/usr/bin/env bash
# Compiles the whole tree (src/main/java, stubs/, R from src/main/res) with javac in a private temp
# folder, so that several people can run it at once, and lists what still fails:
#   build/whole.sh            errors per file, most first, and the error total (full log: $OUT/errors.txt)
#   OUT=dir build/whole.sh    keeps the log and classes in dir
# Needs one `mvn -B compile` (or `mvn -B initialize`) before, for the libraries and AARs.
set -uo pipefail
cd "$(dirname "$0")/.."
out=${OUT:-$(mktemp -d)}
mkdir -p "$out/r" "$out/classes"
if [ ! -s target/classpath.txt ] || [ pom.xml -nt target/classpath.txt ]; then
  mvn -B -q -o dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null || exit 1
fi
cp=$(cat target/classpath.txt)
for jar in target/aars/*/classes.jar target/aars/*/libs/*.jar; do
  case "$jar" in *monitor*) continue ;; esac
  cp="$cp:$jar"
done
res=(-S src/main/res); pkgs=()
for dir in target/aars/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$out/r" > "$out/aapt.txt" 2>&1 || { echo "aapt failed:"; grep -v warning "$out/aapt.txt" | head -40; }
find src/main/java stubs "$out/r" -name '*.java' -not -path 'stubs/server/*' > "$out/sources.txt" 2>/dev/null
javac -nowarn -proc:none -encoding UTF-8 --release 17 -Xmaxerrs 100000 -cp "$cp" -d "$out/classes" @"$out/sources.txt" > "$out/errors.txt" 2>&1
grep -oE '^[^ ]+\.java:[0-9]+: error' "$out/errors.txt" | sed 's/:[0-9]*: error//' | sort | uniq -c | sort -rn > "$out/by-file.txt"
cat "$out/by-file.txt"
echo "errors: $(grep -c ': error' "$out/errors.txt")  files with errors: $(wc -l < "$out/by-file.txt")  log: $out/errors.txt"
