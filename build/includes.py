#!/usr/bin/env python3
"""Finds the files that compile now (a fixed point: compile, drop the files with errors, again) and
writes them into the include list of pom.xml, between the INCLUDES markers. Run build/whole.sh once first."""
import os, re, subprocess, sys, tempfile
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
cp = open('target/classpath.txt').read().strip()
for root, _, files in os.walk('target/aars'):
    for f in files:
        if f.endswith('.jar') and 'monitor' not in root:
            cp += ':' + os.path.join(root, f)
r = sys.argv[1] if len(sys.argv) > 1 else 'target/generated-sources/r'
srcs = set()
for top in ('src/main/java', 'stubs'):
    for root, _, files in os.walk(top):
        if 'stubs/server' in root:
            continue
        srcs.update(os.path.join(root, f) for f in files if f.endswith('.java'))
rs = [os.path.join(root, f) for root, _, files in os.walk(r) for f in files if f.endswith('.java')]
out = tempfile.mkdtemp()
while True:
    with open(out + '/src.txt', 'w') as f:
        f.write('\n'.join(sorted(srcs) + rs))
    p = subprocess.run(['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '--release', '17',
                        '-Xmaxerrs', '100000', '-implicit:none', '-cp', cp, '-d', out + '/c', '@' + out + '/src.txt'],
                       capture_output=True, text=True)
    bad = set(m.group(1) for m in re.finditer(r'^(\S+\.java):\d+: error', p.stderr, re.M))
    print(len(srcs), 'files,', len(bad), 'with errors', file=sys.stderr)
    if not bad:
        break
    srcs -= bad
inc = sorted(re.sub(r'^(src/main/java|stubs)/', '', s) for s in srcs)
pom = open('pom.xml').read()
body = ''.join('            <include>%s</include>\n' % i for i in inc)
pom = re.sub(r'(<!-- INCLUDES -->\n).*?(\s*<!-- /INCLUDES -->)', lambda m: m.group(1) + body.rstrip('\n') + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print(len(inc), 'files in the include list')
