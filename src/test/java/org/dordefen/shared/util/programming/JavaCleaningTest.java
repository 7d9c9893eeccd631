/*
 * Builds small source trees in a temporary folder and runs JavaCleaning over them, checking where
 * files end up, how their text is rewritten and what is read from their headers. Each test gets a
 * fresh folder from the TemporaryFolder rule, but results.txt sits in the working directory and is
 * removed by the test itself.
 */
package org.dordefen.shared.util.programming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JavaCleaningTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File write(String path, String text) throws Exception {
        File file = new File(tmp.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
        return file;
    }

    private String read(String path) throws Exception {
        return Files.readString(new File(tmp.getRoot(), path).toPath());
    }

    @Test
    public void cleanMovesFixesAndRenames() throws Exception {
        // This file's folder and name match neither its package nor its class. It is expected at
        // a/b/Real.java, named after its class, with the doubled semicolon gone, the import on its
        // own line and blob capitalised.
        File wrong = write("wrong/Name.java", "package a.b;import java.util.List;;\nclass Real { blob b; }\n");
        // already in place: not moved, though the root is not written canonically
        write("a/b/Other.java", "package a.b;\nclass Other {}\n");
        // This is not a .java file, so its text is expected to stay untouched even though it holds
        // the same word.
        write("notes.txt", "blob");

        PrintStream out = System.out, err = System.err;
        File log = new File("results.txt");
        try {
            JavaCleaning.clean(tmp.getRoot().getPath() + File.separator + ".");
            // clean is expected to restore System.out and System.err itself; the finally block
            // restores them anyway so that a failure here does not redirect later tests.
            assertSame(out, System.out);
            assertSame(err, System.err);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        try {
            assertEquals("package a.b;\nimport java.util.List;\nclass Real { Blob b; }\n", read("a/b/Real.java"));
            assertFalse(wrong.exists());
            assertEquals("package a.b;\nclass Other {}\n", read("a/b/Other.java"));
            assertEquals("blob", read("notes.txt"));
            String results = Files.readString(log.toPath());
            assertTrue(results.contains("Done."));
            assertFalse(results.contains("Moving 'Other.java'"));
        } finally {
            log.delete();
        }
    }

    @Test
    public void packageAndClassAfterComments() throws Exception {
        // The words class and package inside line, block and doc comments must be skipped, so the
        // first real class is My_Real.
        File file = write("X.java", "// the class Fake is gone\n/* class Old\n   class Older */\npackage a.b.c;\n"
                                    + "import java.util.List;\n/** class Doc */\npublic class My_Real {}\n");
        assertEquals("a.b.c", JavaCleaning.getPackageOfSourceFile(file));
        assertEquals("My_Real", JavaCleaning.getFirstClassofSourceFile(file));
        assertEquals("a.b", JavaCleaning.getPackageOfSourceFile(write("Y.java", "// one package per folder\npackage a.b;\n")));
    }
}
