#!/bin/bash
# Android steps of the Maven build (called by maven-antrun-plugin from the project root).
#   android.sh classes               unpack the AARs that maven-dependency-plugin copied to target/aars/{main,test}
#                                    and put their classes on the compile and test class paths
#   android.sh resources FRAMEWORK   R.java and target/resources.ap_ by Debian's aapt; Robolectric's test_config.properties
set -e
T=target
unpack() { # $1 = main|test
  local out=$T/aars/classes/$1
  [ -f "$out.done" ] && return
  rm -rf "$out"; mkdir -p "$out"
  for aar in $T/aars/$1/*.aar; do
    local d=${aar%.aar}
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/MANIFEST.MF' 'module-info.class'
    done
    # aapt v1 reads neither <id name=".."/> nor android:lStar (API 31)
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' -e '/<attr name="android:lStar"\s*\/>/d' {} +
    fi
  done
  touch "$out.done"
}
case "$1" in
classes)
  unpack main; unpack test
  # each build starts from the AAR classes alone (a previous build's Hilt classes would hide the root from kapt)
  rm -rf $T/classes $T/test-classes; mkdir -p $T/classes $T/test-classes
  cp -a $T/aars/classes/main/. $T/classes/
  cp -a $T/aars/classes/test/. $T/test-classes/
  ;;
resources)
  FRAMEWORK=$2
  args=(); pkgs=()
  for d in $T/aars/main/*/; do
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
    args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  done
  extra=$(IFS=:; echo "${pkgs[*]}")
  mkdir -p $T/generated-sources/r
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res "${args[@]}" --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
  mkdir -p $T/test-classes/com/android/tools
  cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.selvalin
PROPS
  ;;
esac
