#!/usr/bin/env python3
"""Recomputes the pom's list of first-commit files left out of the compile.

Compiles every file with javac (no implicit compiles), leaves out each file that has an error,
and repeats until the rest compiles; then writes those left out between the EXCLUDES markers of
pom.xml. Files added since the first commit are never left out: their errors are printed and the
pom stays as it was (with --drop-new they are deleted instead, for a trial copy of the tree).
Run after `mvn generate-sources` (the AARs' classes and R must exist).
Usage: python3 build/update-excludes.py [--dry-run] [--drop-new]
"""
import os, re, subprocess, sys, tempfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(base)
src = 'src/main/java'
cp_file = 'target/compile-classpath.txt'
subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + cp_file],
               check=True)
cp = open(cp_file).read().strip() + ':target/aar-classes'
first = set(subprocess.run(['git', 'ls-tree', '-r', '--name-only', subprocess.run(
    ['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True).stdout.split()[-1]],
    capture_output=True, text=True).stdout.split())
files = []
for root in (src, 'stubs/android', 'target/generated-sources/r'):
    for d, _, names in os.walk(root):
        files += [os.path.join(d, n) for n in names if n.endswith('.java')]
left_out = set()
while True:
    with tempfile.TemporaryDirectory() as out:
        argfile = os.path.join(out, 'sources.txt')
        open(argfile, 'w').write('\n'.join(f for f in files if f not in left_out))
        r = subprocess.run(['javac', '-nowarn', '-proc:none', '-implicit:none', '--release', '17',
                            '-encoding', 'UTF-8', '-XDshould-stop.ifError=FLOW', '-Xmaxerrs', '100000',
                            '-cp', cp, '-d', os.path.join(out, 'classes'), '@' + argfile], capture_output=True, text=True)
    bad = set(re.findall(r'^(\S+\.java):\d+: error:', r.stderr, re.M))
    if not bad:
        break
    new = sorted(f for f in bad if f not in first)
    if new and '--drop-new' in sys.argv:
        for f in new:
            os.remove(f)
            files.remove(f)
            print('dropped ' + f, file=sys.stderr)
        continue
    if new:
        print(r.stderr[-20000:])
        sys.exit('files added since the first commit do not compile: ' + ', '.join(new))
    left_out |= bad
    print(f'{len(bad)} more left out, {len(left_out)} in all', file=sys.stderr)
lines = ''.join(f'                        <exclude>{f[len(src) + 1:]}</exclude>\n' for f in sorted(left_out))
print(f'{len(left_out)} first-commit files left out of the compile')
if '--dry-run' not in sys.argv:
    pom = open('pom.xml').read()
    pom = re.sub(r'(<!-- EXCLUDES BEGIN -->\n)(.*?)( *<!-- EXCLUDES END -->)',
                 lambda m: m.group(1) + lines + m.group(3), pom, flags=re.S)
    open('pom.xml', 'w').write(pom)
