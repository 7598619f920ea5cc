#!/usr/bin/env bash
# Android build steps that Maven has no plugin for:
#   unzip: unpacks each AAR that maven-dependency-plugin copied to target/aars/NAME.aar into target/aars/NAME/,
#          and its classes (classes.jar, libs/*.jar) into target/classes (androidx.test:monitor's into target/test-classes)
#   aapt:  makes R.java (target/generated-sources/r) and the resources apk (target/resources.ap_)
#          from src/main/res and the AARs' res/, linked against Debian's framework-res.apk.
set -euo pipefail
cd "$(dirname "$0")/.."
aars=target/aars
case "$1" in
  unzip)
    for aar in "$aars"/*.aar; do
      dir="${aar%.aar}"
      if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
      fi
    done
    # Their classes go into the output folders, which are on Maven's compile and test class paths.
    mkdir -p target/classes target/test-classes
    for dir in "$aars"/*/; do
      out=target/classes
      [ "$(basename "$dir")" = monitor ] && out=target/test-classes
      for jar in "$dir"classes.jar "$dir"libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -x 'META-INF/*' -d "$out" 2>/dev/null || [ $? -eq 11 ]; fi
      done
    done ;;
  aapt)
    res=(-S src/main/res)
    pkgs=()
    for dir in "$aars"/*/; do
      [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
      res+=(-S "$dir/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    done
    mkdir -p target/generated-sources/r
    extra=$(IFS=:; echo "${pkgs[*]}")
    aapt package -f -m --auto-add-overlay --no-version-vectors \
      -M src/main/AndroidManifest.xml "${res[@]}" \
      -A src/main/assets \
      -I /usr/share/android-framework-res/framework-res.apk \
      --extra-packages "$extra" \
      -J target/generated-sources/r -F target/resources.ap_ ;;
esac
