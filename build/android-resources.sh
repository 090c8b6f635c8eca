#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, links the app's resources with Debian's aapt2
# against framework-res.apk, pins every id to the value that the committed R.java gives it, and
# compiles the libraries' R classes. Robolectric finds the result through test_config.properties.
set -euo pipefail
framework=$1
root=$(cd "$(dirname "$0")/.." && pwd)
target=$root/target
work=$target/android
app=com.mobile.assurancearo
rjava=$root/src/main/java/com/mobile/assurancearo/R.java

stamp=$work/stamp
if [ -f "$stamp" ] && [ -z "$(find "$root/src/main/res" "$root/src/main/AndroidManifest.xml" "$rjava" "$0" "$target/aars" -newer "$stamp" -print -quit)" ]; then
  exit 0
fi
rm -rf "$work"
mkdir -p "$work/unpacked" "$work/flat" "$work/gen" "$target/classes" "$target/test-classes/com/android/tools"

links=()
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$work/unpacked/$name
  unzip -qo "$aar" -d "$dir"
  case $name in
    monitor-*|espresso-*) dest=$target/test-classes ;;   # Robolectric's own AARs, test scope
    *) dest=$target/classes ;;
  esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*'
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$work/flat/$name.flata"
    links+=(-R "$work/flat/$name.flata")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

# The committed R.java is the app's R: its ids become aapt2's stable ids.
awk -v app="$app" '
  /public static final class/ { type = $5 }
  /public static int/ { name = $4; value = $6; sub(/;/, "", value)
    if (type == "style") gsub(/_/, ".", name)
    printf "%s:%s/%s = 0x%08x\n", app, type, name, value }' "$rjava" > "$work/stable-ids.txt"

aapt2 compile --dir "$root/src/main/res" -o "$work/flat/app.flata"
aapt2 link -o "$work/resources.apk" -I "$framework" --manifest "$root/src/main/AndroidManifest.xml" \
  --auto-add-overlay "${links[@]}" -R "$work/flat/app.flata" \
  --stable-ids "$work/stable-ids.txt" --output-text-symbols "$work/R.txt" \
  --java "$work/gen" --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"

# Every resource that R.java names must exist with the id it gives.
missing=0
while read -r name _ id; do
  type=${name#*:}; type=${type%%/*}; res=${name#*/}
  [ "$type" = style ] && res=${res//./_}
  if ! grep -qx "int $type $res $id" "$work/R.txt"; then
    echo "resource $type/$res is not linked as $id" >&2; missing=1
  fi
done < "$work/stable-ids.txt"
[ "$missing" = 0 ] || exit 1

rm -f "$work/gen/com/mobile/assurancearo/R.java"
find "$work/gen" -name R.java > "$work/r-sources.txt"
javac -proc:none -nowarn -d "$target/classes" @"$work/r-sources.txt"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$work/resources.apk
android_custom_package=$app
PROPS
touch "$stamp"
