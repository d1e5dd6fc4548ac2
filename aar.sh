#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs that it copied to target/aars, puts their classes
# in target/classes (test AARs in target/test-classes) and makes R with aapt from all resources.
set -e
cd target
mkdir -p classes test-classes generated-sources/r aapt
res=() packages=()
for scope in main test; do
  out=$PWD/classes; [ $scope = test ] && out=$PWD/test-classes
  for aar in aars/$scope/*.aar; do
    dir=$PWD/aar/$(basename "$aar" .aar)
    mkdir -p "$dir" && (cd "$dir" && jar xf "../../$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$out" && jar xf "$jar")
    done
    [ $scope = main ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res+=(-S "$dir/res")
    [ $scope = main ] && [ -s "$dir/R.txt" ] && packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
  done
done
rm -rf classes/META-INF test-classes/META-INF
aapt package -f -m --auto-add-overlay --non-constant-id -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J generated-sources/r -F aapt/resources.ap_
