#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) from the project root, after
# maven-dependency-plugin copied every AAR dependency (compile + test scope) to target/aars/*.aar.
#  1. unzips each AAR to target/aars/<name>/ and its classes.jar (+ libs/*.jar) into target/classes,
#     which puts them on javac's and surefire's class path;
#  2. runs Debian's aapt (v1) over src/main/res plus every AAR's res/ -> R.java for the app package
#     and for every library package (target/generated-sources/r) and target/resources.ap_;
#  3. writes com/android/tools/test_config.properties so Robolectric uses that .ap_ (binary resources).
# Needs: apt-get install -y aapt android-framework-res unzip
set -euo pipefail
APP_PKG="$1"
T=target
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk   # Android 10 (API 29)
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

res=(-S src/main/res)   # first -S wins on conflicts: app, then libraries
pkgs=()
for a in "$T"/aars/*.aar; do
  d=${a%.aar}
  rm -rf "$d"
  unzip -qo "$a" -d "$d"
  if [ -d "$d/res" ]; then
    # AAPT2-era syntax that aapt v1 rejects (not needed for appcompat 1.2.0 / material 1.2.1;
    # needed for appcompat 1.3.1 + material 1.4.0 + constraintlayout 2.0.1 + lifecycle 2.3.1):
    #  <id name="x"/>  (lifecycle >= 2.3, savedstate >= 1.1)            -> <item type="id" name="x"/>
    #  <attr format="f" name="android:x"/> in a styleable (constraintlayout 2.0) -> format dropped
    #  "@id/x" used above its "@+id/x" in a layout (material >= 1.3)    -> "@+id/x"
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name=#<item type="id" name=#g' -e 's#</id>#</item>#g' \
      -e 's#<attr format="[a-z|]*" name="android:#<attr name="android:#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    if [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    # an empty jar (22 bytes, as Bugly ships its classes.jar) has nothing to unpack
    if [ -f "$j" ] && [ "$(stat -c%s "$j")" -gt 22 ]; then
      case "$(basename "$d")" in
        # compiled against the old support library: rename its references to AndroidX while unpacking
        refresh-layout-kernel-*|refresh-header-material-*|bga-banner-*|jiaozivideoplayer-*)
          java -cp "$(echo "$T"/jetify/*.jar | tr ' ' ':')" src/build/Jetify.java "$j" "$T/classes" ;;
        *) unzip -qo "$j" -d "$T/classes" ;;
      esac
    fi
  done
  # an R class for every library with a non-empty R.txt (its compiled code reads <lib.pkg>.R.*)
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  --custom-package "$APP_PKG" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=$APP_PKG
PROPS
