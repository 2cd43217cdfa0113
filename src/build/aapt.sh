#!/bin/bash
# Called by Maven (exec-maven-plugin, phase generate-sources) from the project directory.
#   $1 = ${project.build.directory}   $2 = ':'-separated extra app-side packages that need an R class
# Inputs written just before by maven-dependency-plugin:build-classpath:
#   $1/aars.main.txt (compile-scope AARs), $1/aars.test.txt (all AARs incl. test scope), in Maven's resolution order.
set -euo pipefail
T=$1; EXTRA=${2:-}
FW=/usr/share/android-framework-res/framework-res.apk

# 0. tools (Debian packages): aapt v1 + API-29 framework-res.apk + unzip
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FW" ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi

rm -rf "$T/aar" "$T/generated-sources/aapt"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt"

# 1. explode every AAR once; its classes.jar (+ libs/*.jar) go to target/classes,
#    or to target/test-classes for AARs only reachable in test scope (androidx.test:monitor...)
explode() { # $1 = list file, $2 = class output dir
  for a in $(tr ':' '\n' < "$1"); do
    d="$T/aar/$(basename "$a" .aar)"
    [ -d "$d" ] && continue
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
}
explode "$T/aars.main.txt" "$T/classes"
explode "$T/aars.test.txt" "$T/test-classes"

# 2. AARs are built with AAPT2; rewrite the three AAPT2-only spellings that aapt v1 rejects
find "$T/aar" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
find "$T/aar" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +

# 3. one aapt run: app res first (highest priority), then AAR res in Maven's resolution order.
#    -J writes the full R.java of the app package (+ the extra app-side packages); R.txt holds the final ids.
RES=(-S src/main/res); for a in $(tr ':' '\n' < "$T/aars.main.txt"); do
  d="$T/aar/$(basename "$a" .aar)"; if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi
done
EXTRA_ARGS=(); if [ -n "$EXTRA" ]; then EXTRA_ARGS=(--extra-packages "$EXTRA"); fi
ASSETS=(); if [ -d src/main/assets ]; then ASSETS=(-A src/main/assets); fi
GEN="$T/generated-sources/aapt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FW" "${RES[@]}" "${ASSETS[@]}" "${EXTRA_ARGS[@]}" \
  -J "$GEN" --output-text-symbols "$T" -F "$T/resources.ap_"

#    every AAR package with a non-empty R.txt gets a small R class: its own symbols, with the final ids
declare -A RTXT
for a in $(tr ':' '\n' < "$T/aars.main.txt"); do
  d="$T/aar/$(basename "$a" .aar)"; [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  RTXT[$pkg]+=" $d/R.txt"
done
for pkg in "${!RTXT[@]}"; do
  mkdir -p "$GEN/${pkg//.//}"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" '
    FNR == NR { v[$2 " " $3] = $0; next }
    { k = $2 " " $3; if (!(k in v) || (k in seen)) next; seen[k] = 1
      split(v[k], f, " "); val = v[k]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", val)
      body[$2] = body[$2] "    public static final " f[1] " " f[3] " = " val ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (c in body) printf "  public static final class %s {\n%s  }\n", c, body[c]
          print "}" }' "$T/R.txt" ${RTXT[$pkg]} > "$GEN/${pkg//.//}/R.java"
done

# 4. tell Robolectric where the manifest and the compiled resources are
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_custom_package=$APP_PKG
PROPS
