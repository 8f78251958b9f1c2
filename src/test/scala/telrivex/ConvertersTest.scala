/*
 * Runs both converters on small temporary files and reads back the parquet folders they write
 * under the fixed root. The cpbcrd converter splits pipe-separated lines by position into its
 * schema, and the defaults converter splits tab-separated lines into five named columns.
 */
package telrivex

import org.junit.Assert.assertEquals
import org.junit.Test
import testing.TestSpark

class ConvertersTest {
  val root = "/user/cloudera/data/usecase1/cpbcrd_parquet/"

  @Test def cpbcrdTakesColumnsByPositionAndShortRowsGetNulls(): Unit = {
    val converter = new cpbcrd2parquet(TestSpark.session.sqlContext)
    converter.convert(TestSpark.file("cpbcrd.txt", "001|100|4000123412341234|JUAN", "002|200"), "test-cpbcrd")
    assertEquals(converter.schema.fieldNames.toSeq, TestSpark.session.read.parquet(root + "test-cpbcrd").columns.toSeq)
    // The second line has only two fields, so the other columns read back as null, and mkString
    // renders them as the text null.
    assertEquals(Set("001,100,4000123412341234,JUAN,null", "002,200,null,null,null"), TestSpark.rows(
      s"select CM_ORG_NMBR, CM_TYPE, CM_CARD_NMBR, CM_SHORT_NAME, CM_EFFECTIVE_TO from parquet.`${root}test-cpbcrd`"))
  }

  @Test def defaultsFileBecomesFiveColumns(): Unit = {
    new default2parquet(TestSpark.session.sqlContext)
      .convert(TestSpark.file("defaults.tsv", "CP\tCURRENCY\tPHP\tBilling currency\tR1"), "test-defaults")
    assertEquals(Set("CP,CURRENCY,PHP,Billing currency,R1"), TestSpark.rows(
      s"select SOURCE, TYPE, DEFAULT_VALUE, DESCRIPTION, RELEASE from parquet.`${root}test-defaults`"))
  }
}
