#!/usr/bin/env bash
# Called by the pom (phase initialize): fetches each AAR given as group:name:version, unpacks it
# under target/aar/<name>, puts its classes.jar into target/classes, then has Debian's aapt
# generate R for the app and for every library package that has resources, and the resources
# apk that Robolectric loads.  Usage: aar-r.sh <target dir> <r dir> <aar>...
set -e
target=$1 rdir=$2; shift 2
mkdir -p "$target/aar" "$target/classes" "$rdir"
res=(); pkgs=()
for a in "$@"; do
  IFS=: read -r g n v <<< "$a"
  f=~/.m2/repository/${g//.//}/$n/$v/$n-$v.aar
  [ -f "$f" ] || mvn -q dependency:get -Dartifact="$g:$n:$v:aar" -Dtransitive=false
  d=$target/aar/$n
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$f" -d "$d"; }
  case $n in monitor|espresso-idling-resource) continue;; esac   # test class path only
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$target/classes" -x 'META-INF/*'
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$rdir" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/mft.ap_"
