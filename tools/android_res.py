#!/usr/bin/env python3
"""Android resource step of the Maven build (no Android SDK, no Gradle, aapt v1).

Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin wrote
target/aar-main.txt and target/aar-test.txt (goal build-classpath, includeTypes=aar):

 1. unpacks every resolved AAR under target/aar/ (target/aar-test/ for test-only AARs)
    and extracts its classes.jar + libs/*.jar into target/classes (target/test-classes),
    so that kotlinc, javac and surefire see them with no class-path trick; small,
    lossless rewrites make the AARs' res readable by aapt v1 (sanitize_res);
 2. runs aapt v1 against the API-29 framework-res.apk: app res first, then every
    AAR's res as an overlay -> target/resources.ap_ and target/aapt/R.txt (final ids);
 3. writes one R.java per library package (symbols from that AAR's R.txt, values from
    the final table, `static final`) into target/generated-sources/aapt;
 4. the app's own R class: an app R.java (app's own resources only, non-final `public static int`,
    like AGP 8's) is generated next to the library R classes, also for each --extra-packages;
    with it the app's BuildConfig (DEBUG, APPLICATION_ID);
 5. writes com/android/tools/test_config.properties for Robolectric (binary resources,
    the keys the Android Gradle plugin writes).
"""
import argparse
import hashlib
import os
import re
import shutil
import subprocess
import sys
import time
import zipfile
import xml.etree.ElementTree as ET

T0 = time.time()


def log(msg):
    print('[android_res %4.1fs] %s' % (time.time() - T0, msg), flush=True)


def read_paths(path):
    if not os.path.exists(path):
        return []
    txt = open(path).read().strip()
    return [p for p in txt.split(os.pathsep) if p] if txt else []


def write_if_changed(path, text):
    if os.path.exists(path) and open(path, encoding='utf-8').read() == text:
        return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write(text)


def manifest_package(manifest):
    try:
        return ET.parse(manifest).getroot().get('package')
    except (ET.ParseError, OSError):
        return None


# ------------------------------------------------------------------ AARs

def aar_key(path):
    # <repo>/<group path>/<artifact>/<version>/<artifact>-<version>.aar
    parts = os.path.normpath(path).split(os.sep)
    return '%s-%s-%s' % (parts[-4], parts[-3], parts[-2])


ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)')
ANDROID_ATTR_FORMAT = re.compile(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]+")|'
                                 r'(<attr\b[^>]*?name="android:[^"]+"[^>]*?)\s+format="[^"]*"')


def _drop_format(m):
    return m.group(1) + m.group(2) if m.group(1) is not None else m.group(3)


def sanitize_res(res):
    """Lossless rewrites of what aapt2 accepts and aapt v1 rejects, in unpacked AAR res."""
    if not os.path.isdir(res):
        return
    for d in os.listdir(res):
        for f in os.listdir(os.path.join(res, d)):
            fp = os.path.join(res, d, f)
            if not f.endswith('.xml'):
                continue
            txt = open(fp, encoding='utf-8').read()
            if d.startswith('values'):
                # <id name="x"/> (aapt2 shorthand) -> <item type="id" name="x"/>
                new = ID_TAG.sub(r'<item type="id" name="\1"/>', txt)
                # <attr name="android:foo" format=".."/> in a styleable: aapt v1 says "already defined"
                new = ANDROID_ATTR_FORMAT.sub(_drop_format, new)
            else:
                # forward references (@id/x before @+id/x in one file): aapt v1 wants @+id
                new = txt.replace('"@id/', '"@+id/')
            if new != txt:
                open(fp, 'w', encoding='utf-8').write(new)


def unpack_aar(aar, dest_root, classes_dir):
    key = aar_key(aar)
    dest = os.path.join(dest_root, key)
    stamp = os.path.join(dest, '.unpacked')
    sig = '%s %d %d %s\n' % (aar, os.path.getsize(aar), int(os.path.getmtime(aar)), classes_dir)
    if os.path.exists(stamp) and open(stamp).read() == sig:
        return dest
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if not name.endswith('/') and (
                    name in ('classes.jar', 'AndroidManifest.xml', 'R.txt')
                    or name.startswith(('res/', 'assets/', 'libs/', 'jni/'))):
                z.extract(name, dest)
    sanitize_res(os.path.join(dest, 'res'))
    jars = [os.path.join(dest, 'classes.jar')]
    libs = os.path.join(dest, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, f) for f in sorted(os.listdir(libs)) if f.endswith('.jar')]
    written = []
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for name in z.namelist():
                    if name.endswith('/') or name.upper() == 'META-INF/MANIFEST.MF' \
                            or name.endswith('module-info.class'):
                        continue
                    z.extract(name, classes_dir)
                    written.append(name)
    open(os.path.join(dest, '.classes'), 'w').write('\n'.join(written))
    open(stamp, 'w').write(sig)
    return dest


def unpack_all(aars, dest_root, classes_dir, tag):
    """If the AAR set changed since the last build, first delete every class the previous
    set put into classes_dir: a version change must not leave stale classes there."""
    os.makedirs(dest_root, exist_ok=True)
    os.makedirs(classes_dir, exist_ok=True)
    record = os.path.join(dest_root, 'aar-set.txt')
    now = '\n'.join(aars)
    if os.path.exists(record) and open(record).read() != now:
        for d in os.listdir(dest_root):
            lst = os.path.join(dest_root, d, '.classes')
            if os.path.isfile(lst):
                for name in open(lst).read().split('\n'):
                    fp = os.path.join(classes_dir, name)
                    if name and os.path.isfile(fp):
                        os.remove(fp)
                os.remove(lst)
                if os.path.exists(os.path.join(dest_root, d, '.unpacked')):
                    os.remove(os.path.join(dest_root, d, '.unpacked'))
        log('%s AAR set changed: removed the previous set\'s classes from %s' % (tag, classes_dir))
    dirs = [unpack_aar(a, dest_root, classes_dir) for a in aars]
    open(record, 'w').write(now)
    return dirs


# ------------------------------------------------------------------ R classes

def parse_rtxt(path):
    """[(javatype, type, name, value)] of an R.txt."""
    out = []
    if os.path.exists(path):
        for line in open(path, encoding='utf-8'):
            parts = line.strip().split(' ', 3)
            if len(parts) == 4:
                out.append(tuple(parts))
    return out


def write_r_java(path, pkg, symbols, table, final):
    """symbols: (javatype, type, name, _) entries; values come from the final table."""
    by_type = {}
    for jt, t, name, _ in symbols:
        v = table.get((t, name))
        if v is not None:
            by_type.setdefault(t, {})[name] = v
    mod = 'public static final' if final else 'public static'
    out = ['/* Generated by tools/android_res.py from aapt output. */\npackage %s;\n\n'
           'public final class R {\n    private R() {\n    }\n' % pkg]
    for t in sorted(by_type):
        out.append('\n    public static final class %s {\n' % t)
        for name, (jt, v) in by_type[t].items():
            if jt == 'int[]':
                v = '{ ' + v.strip('{} ').strip() + ' }'
            out.append('        %s %s %s = %s;\n' % (mod, jt, name, v))
        out.append('\n        private %s() {\n        }\n    }\n' % t)
    out.append('}\n')
    write_if_changed(path, ''.join(out))
    return sum(len(v) for v in by_type.values())


VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'bool': 'bool',
              'integer': 'integer', 'fraction': 'fraction', 'plurals': 'plurals', 'style': 'style',
              'drawable': 'drawable', 'array': 'array', 'string-array': 'array',
              'integer-array': 'array', 'attr': 'attr', 'id': 'id'}


def app_symbols(res, table):
    """(type, name) of the resources the app itself declares (for a non-transitive app R)."""
    syms = set()
    if not os.path.isdir(res):
        return syms
    for d in sorted(os.listdir(res)):
        t = d.split('-')[0]
        for f in sorted(os.listdir(os.path.join(res, d))):
            fp = os.path.join(res, d, f)
            if t != 'values':
                syms.add((t, f.split('.')[0]))
            if not f.endswith('.xml'):
                continue
            txt = open(fp, encoding='utf-8', errors='replace').read()
            for m in re.finditer(r'"@\+id/([A-Za-z0-9_.]+)"', txt):
                syms.add(('id', m.group(1).replace('.', '_')))
            if t != 'values':
                continue
            try:
                root = ET.fromstring(txt)
            except ET.ParseError:
                continue
            for el in root:
                n = (el.get('name') or '').replace('.', '_')
                if not n or n.startswith('android:'):
                    continue
                if el.tag == 'item':
                    syms.add((el.get('type'), n))
                elif el.tag == 'declare-styleable':
                    syms.add(('styleable', n))
                    for a in el.iter('attr'):
                        an = a.get('name', '')
                        syms.add(('styleable', n + '_' + an.replace(':', '_')))
                        if not an.startswith('android:') and (a.get('format') or len(a)):
                            syms.add(('attr', an))
                elif el.tag in VALUE_TAGS:
                    syms.add((VALUE_TAGS[el.tag], n))
    return {s for s in syms if s in table}


# ------------------------------------------------------------------ sources

def link_sources(java, out, excludes_file):
    """Links every file of src/main/java into out, less those that build-excludes.txt names
    (one path or glob a line, relative to src/main/java; '#' starts a comment)."""
    import fnmatch
    pats = []
    if os.path.exists(excludes_file):
        for line in open(excludes_file, encoding='utf-8'):
            line = line.split('#', 1)[0].strip()
            if line:
                pats.append(line)
    shutil.rmtree(out, ignore_errors=True)
    n = 0
    for root, _, files in os.walk(java):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), java)
            if any(fnmatch.fnmatch(rel, pt) or rel.startswith(pt.rstrip('/') + '/') for pt in pats):
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.abspath(os.path.join(root, f)), dst)
            n += 1
    log('sources: %d files linked into %s (%d exclude patterns)' % (n, out, len(pats)))


# ------------------------------------------------------------------ main

def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--basedir', required=True)
    ap.add_argument('--build-dir', required=True)
    ap.add_argument('--framework', default='/usr/share/android-framework-res/framework-res.apk')
    ap.add_argument('--manifest', default='src/main/AndroidManifest.xml')
    ap.add_argument('--res', default='src/main/res')
    ap.add_argument('--assets', default='src/main/assets')
    ap.add_argument('--java', default='src/main/java')
    ap.add_argument('--min-sdk', default='21')
    ap.add_argument('--target-sdk', default='35')
    ap.add_argument('--aapt', default='aapt')
    ap.add_argument('--extra-packages', default='com.solvirel.android')
    ap.add_argument('--excludes', default='build-excludes.txt')
    a = ap.parse_args()

    base, build = a.basedir, a.build_dir
    p = lambda x: x if os.path.isabs(x) else os.path.join(base, x)
    manifest, app_res, app_assets = p(a.manifest), p(a.res), p(a.assets)
    classes, test_classes = os.path.join(build, 'classes'), os.path.join(build, 'test-classes')
    os.makedirs(os.path.join(build, 'native'), exist_ok=True)  # output dir of the JNI step

    if shutil.which(a.aapt) is None or not os.path.exists(a.framework):
        sys.exit('[android_res] needs aapt and %s:\n    apt-get update && apt-get install -y aapt '
                 'android-framework-res' % a.framework)
    app_pkg = manifest_package(manifest)
    if not app_pkg:
        sys.exit('[android_res] no package="..." in ' + manifest)

    link_sources(p(a.java), os.path.join(build, 'src-main'), p(a.excludes))

    # 1. AARs
    main_aars = read_paths(os.path.join(build, 'aar-main.txt'))
    test_aars = [x for x in read_paths(os.path.join(build, 'aar-test.txt')) if x not in main_aars]
    libs = [(d, manifest_package(os.path.join(d, 'AndroidManifest.xml')))
            for d in unpack_all(main_aars, os.path.join(build, 'aar'), classes, 'main')]
    unpack_all(test_aars, os.path.join(build, 'aar-test'), test_classes, 'test')
    log('%d main AARs -> %s, %d test-only AARs -> %s' % (len(main_aars), classes, len(test_aars), test_classes))

    res_dirs = [app_res] if os.path.isdir(app_res) else []
    res_dirs += [os.path.join(d, 'res') for d, _ in libs
                 if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res'))]

    # merged assets: app first, then libraries
    assets = os.path.join(build, 'merged-assets')
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    for src in [app_assets] + [os.path.join(d, 'assets') for d, _ in libs]:
        if os.path.isdir(src):
            shutil.copytree(src, assets, dirs_exist_ok=True)

    # 2. aapt
    apk = os.path.join(build, 'resources.ap_')
    symdir = os.path.join(build, 'aapt')
    os.makedirs(symdir, exist_ok=True)
    cmd = [a.aapt, 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', a.framework,
           '--min-sdk-version', a.min_sdk, '--target-sdk-version', a.target_sdk,
           '-F', apk, '-J', symdir, '--output-text-symbols', symdir]
    if a.extra_packages:
        cmd += ['--extra-packages', a.extra_packages]
    for r in res_dirs:
        cmd += ['-S', r]
    if os.listdir(assets):
        cmd += ['-A', assets]
    h = hashlib.sha1(' '.join(cmd).encode())
    for r in res_dirs + [manifest]:
        walk = os.walk(r) if os.path.isdir(r) else [(os.path.dirname(r), [], [os.path.basename(r)])]
        for root, _, files in walk:
            for f in sorted(files):
                fp = os.path.join(root, f)
                h.update(('%s %d %d' % (fp, os.path.getsize(fp), os.path.getmtime(fp))).encode())
    stamp = os.path.join(symdir, 'stamp')
    if os.path.exists(stamp) and open(stamp).read() == h.hexdigest() and os.path.exists(apk):
        log('resources unchanged: aapt skipped')
    else:
        res = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
        if res.returncode != 0:
            print(res.stdout)
            sys.exit('[android_res] aapt failed (exit %d): %s' % (res.returncode, ' '.join(cmd)))
        open(stamp, 'w').write(h.hexdigest())
        log('aapt: %d -S dirs -> %s' % (len(res_dirs), apk))
    table = {(t, n): (jt, v) for jt, t, n, v in parse_rtxt(os.path.join(symdir, 'R.txt'))}

    # 3. library R classes (aapt's own app R.java stays in target/aapt, never compiled)
    gen = os.path.join(build, 'generated-sources', 'aapt')
    keep = set()
    per_pkg = {}
    for d, pkg in libs:
        syms = parse_rtxt(os.path.join(d, 'R.txt'))
        if pkg and pkg != app_pkg and syms:
            per_pkg.setdefault(pkg, []).extend(syms)
    for pkg, syms in per_pkg.items():
        path = os.path.join(gen, *pkg.split('.'), 'R.java')
        write_r_java(path, pkg, syms, table, final=True)
        keep.add(path)

    # 4. app R
    own = app_symbols(app_res, table)
    syms = [(table[s][0], s[0], s[1], '') for s in sorted(own)]
    path = os.path.join(gen, *app_pkg.split('.'), 'R.java')
    n = write_r_java(path, app_pkg, syms, table, final=False)
    keep.add(path)
    log('app R generated: %d fields, non-final (%s)' % (n, os.path.relpath(path, base)))
    for extra in filter(None, a.extra_packages.split(':')):
        path = os.path.join(gen, *extra.split('.'), 'R.java')
        write_r_java(path, extra, syms, table, final=False)
        keep.add(path)
    # the app's BuildConfig, as the Android build generates it (the code reads APPLICATION_ID)
    path = os.path.join(gen, *app_pkg.split('.'), 'BuildConfig.java')
    write_if_changed(path, 'package %s;\n\npublic final class BuildConfig {\n    public static final boolean DEBUG = true;\n'
                     '    public static final String APPLICATION_ID = "%s";\n}\n' % (app_pkg, app_pkg))
    keep.add(path)
    for root, _, files in os.walk(gen):  # drop R classes of packages no longer present
        for f in files:
            if os.path.join(root, f) not in keep:
                os.remove(os.path.join(root, f))
    log('library R classes: %d packages' % len(per_pkg))

    # 5. Robolectric: binary resources from the aapt-built apk
    write_if_changed(os.path.join(test_classes, 'com', 'android', 'tools', 'test_config.properties'),
                     'android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\n'
                     'android_custom_package=%s\n' % (manifest, assets, apk, app_pkg))


if __name__ == '__main__':
    main()
