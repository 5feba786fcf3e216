#!/usr/bin/env python3
"""The Android part of the Maven build, run before compiling (see pom.xml).

Maven puts no AAR on a class path and has no resource compiler, so this step:
- unpacks each AAR's classes.jar and libs/*.jar that maven-dependency-plugin copied to target/aar
  into target/classes, where javac and the tests find them;
- links src/main/res with the AARs' res/ through Debian's aapt, writing R.java for the app and for
  every library with resources (target/generated-sources/r) and target/resources.ap_;
- writes the test config that points Robolectric at the manifest and that resource package.
aapt 1 links against the API-29 framework, so the libraries' res is copied with the few newer
constructs it can't read rewritten (see fix_values and fix_file).
"""
import glob
import io
import os
import re
import shutil
import subprocess
import zipfile

TOP = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(TOP, "target")
CLASSES = os.path.join(TARGET, "classes")
LIB_RES = os.path.join(TARGET, "aar-res")
GEN = os.path.join(TARGET, "generated-sources", "r")
MANIFEST = os.path.join(TOP, "src", "main", "AndroidManifest.xml")
RESOURCES_APK = os.path.join(TARGET, "resources.ap_")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack_classes(jar_bytes):
    with zipfile.ZipFile(io.BytesIO(jar_bytes)) as jar:
        for name in jar.namelist():
            if name.endswith(".class") and not name.startswith("META-INF/"):
                jar.extract(name, CLASSES)


def fix_values(text):
    # core's lStar attribute (API 31): kept under another name, as core reads its styleable index.
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    # framework attributes re-declared with a format in a styleable
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    return text


def fix_file(folder, text):
    if folder.startswith("values"):
        return fix_values(text)
    # forward references to ids declared later
    return text.replace('"@id/', '"@+id/')


def copy_res(aar, dest):
    for entry in aar.namelist():
        parts = entry.split("/")
        if len(parts) != 3 or parts[0] != "res" or not parts[2]:
            continue
        version = re.search(r"-v(\d+)$", parts[1])
        if version and int(version.group(1)) >= 30:
            continue
        path = os.path.join(dest, parts[1], parts[2])
        os.makedirs(os.path.dirname(path), exist_ok=True)
        data = aar.read(entry)
        if entry.endswith(".xml"):
            data = fix_file(parts[1], data.decode("utf-8")).encode("utf-8")
        with open(path, "wb") as out:
            out.write(data)


def main():
    shutil.rmtree(LIB_RES, ignore_errors=True)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    res_dirs, packages = [os.path.join(TOP, "src", "main", "res")], []
    for path in sorted(glob.glob(os.path.join(TARGET, "aar", "*.aar"))):
        name = os.path.basename(path)[:-4]
        with zipfile.ZipFile(path) as aar:
            for entry in aar.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    unpack_classes(aar.read(entry))
            entries = aar.namelist()
            symbols = aar.read("R.txt").strip() if "R.txt" in entries else b""
            if symbols and any(e.startswith("res/") for e in entries):
                manifest = aar.read("AndroidManifest.xml").decode("utf-8")
                packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
                dest = os.path.join(LIB_RES, name)
                copy_res(aar, dest)
                res_dirs.append(dest)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-I", FRAMEWORK,
               "-J", GEN, "--extra-packages", ":".join(packages), "-F", RESOURCES_APK]
    for res in res_dirs:
        command += ["-S", res]
    subprocess.run(command, check=True)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as out:
        out.write("android_merged_manifest=%s\nandroid_resource_apk=%s\n" % (MANIFEST, RESOURCES_APK))


if __name__ == "__main__":
    main()
