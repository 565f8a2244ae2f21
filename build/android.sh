#!/usr/bin/env bash
# Build step run by Maven at generate-sources: puts every AAR's classes on the class path
# (target/classes), links src/main/res with the AARs' resources through Debian's aapt, writes the
# app's and each library's R class and the config Robolectric reads.
# Arguments: framework-res.apk, the jetifier class path.
set -euo pipefail
FRAMEWORK=$1
JETIFIER_CP=$2
T=target
AARS=$T/aars
GEN=$T/generated-sources/r
SYMS=$T/r-symbols
rm -rf "$AARS" "$GEN" "$SYMS" "$T/res-ids"
mkdir -p "$AARS" "$GEN" "$SYMS" "$T/classes" "$T/test-classes" "$T/res-ids/values" "$T/jetify"

# SmartRefreshLayout's AARs are compiled against android.support: Jetifier rewrites them to androidx.
javac -nowarn -d "$T/jetify" -cp "$JETIFIER_CP" build/Jetify.java

res_args=()
for aar in $(tr ':' ' ' < "$T/aars.txt"); do
  name=$(basename "$aar" .aar)
  dir=$AARS/$name
  if [[ $name == refresh-* ]]; then
    java -cp "$T/jetify:$JETIFIER_CP" Jetify "$aar" "$T/jetify/$name.aar"
    aar=$T/jetify/$name.aar
  fi
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 refuses <id name="x"/> in values and a format on android: attrs in a styleable.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' {} +
    res_args+=(-S "$dir/res")
  fi
done

# Layouts may name @id/x before its @+id/x: declare every such id up front.
{
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res "$AARS"/*/res 2>/dev/null | sed 's#@+id/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$T/res-ids/values/ids.xml"

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res -S "$T/res-ids" "${res_args[@]}" -A src/main/assets \
  -J "$GEN" --output-text-symbols "$SYMS" -F "$T/resources.ap_"

# One R per library package, holding that library's symbols with the ids aapt gave them.
for rtxt in "$AARS"/*/R.txt; do
  dir=$(dirname "$rtxt")
  [ -s "$rtxt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ "$pkg" = com.fenlato.cookbook ] && continue
  echo "$pkg" >> "$SYMS/packages.txt"
  cat "$rtxt" >> "$SYMS/lib-$pkg.txt"
done
for pkg in $(sort -u "$SYMS/packages.txt" 2>/dev/null); do
  out=$GEN/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; line[key] = $0; next }
    { key = $2 " " $3; if (!(key in line) || seen[key]++) next
      split(line[key], f, " "); type = $2
      if (!(type in types)) { types[type] = ""; order[++n] = type }
      if (f[1] == "int[]") { v = line[key]; sub(/^[^{]*\{/, "", v); sub(/\}.*$/, "", v)
        body[type] = body[type] "    public static final int[] " $3 " = {" v "};\n" }
      else body[type] = body[type] "    public static final int " $3 " = " f[4] ";\n" }
    END { print "package " pkg ";\npublic final class R {"
      for (i = 1; i <= n; i++) print "  public static final class " order[i] " {\n" body[order[i]] "  }"
      print "}" }' "$SYMS/R.txt" "$SYMS/lib-$pkg.txt" > "$out"
done

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.fenlato.cookbook
EOF
