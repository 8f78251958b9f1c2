package functions

import java.security.MessageDigest

import telrivex.Julian
import org.apache.spark.sql.functions._
import org.apache.spark.sql.{Column, DataFrame}
import org.joda.time.DateTime

class Function {

  val convertJulianToDate = (date: String) => {

    val trimmedDate = if(date == null) null else date.trim()
    if(trimmedDate == null || trimmedDate.isEmpty || trimmedDate.equals("0000000"))
      null
    else {
      // Characters 1-4 of the trimmed value are read as the year and everything from index 6 as the
      // day number, with day 1 being 1 January.
      new java.sql.Date(new DateTime(trimmedDate.substring(1,5).toInt, 1, 1, 0, 0).plusDays(trimmedDate.substring(6).toInt - 1).getMillis)
    }

  }

  /**
   * Kept as a def: a val here would capture md5Converter before it is initialised, since that val
   * is declared below.
   */
  def md5 = udf(md5Converter)
  val  md5Converter = (keys: Seq[Any]) =>  {
    // Values are joined with no separator, so ("ab","c") and ("a","bc") give the same hash.
    val concatenatedData = keys.mkString
    //MD5 conversion to a hex string
    MessageDigest.getInstance("MD5").digest(concatenatedData.getBytes).map(0xFF & _).map { "%02x".format(_) }.foldLeft(""){_ + _}
  }

  //Converts a julian day to a gregorian date
def julianToDate = udf(convertJulianToDate)

  /**
    * Creates a list of columns to be selected from the dataframe out of the list of names.
    * @param names
    */
  def colList(names: List[String]) : List[Column] = {
    names.map(name => col(name))
  }

  def dropColumns( names: List[String], df: DataFrame) : DataFrame = {
    names.foldLeft(df)((acc, name) => acc.drop(name))
  }

  /**
    * Generates a new list of columns which is a concatentation of the list and name if the number of occurences
    * in the df is > 1
    * @param name
    * @param list
    * @return
    */
  def aliasedColumnList(list: List[String], name: String, dfColumns: List[String] ) : List[String] = {

    return list.map{ row => row match {
      // A name listed twice in dfColumns, e.g. "id", becomes "a.id" when name is "a".
      case row if(dfColumns.count( _ == row) > 1) => name + "." + row
      case row => row
    }}

  }


  def generateJulian(list: List[Julian], df: DataFrame) : DataFrame = {
    var newDf = df
    list.foreach {cols => {
      newDf = newDf.withColumnRenamed(cols.column, cols.newColumn)
        .withColumn(cols.newColumn, julianToDate(col(cols.newColumn)))
    }
    }
    return newDf
  }

  def generateColumnCompare(list: List[String]) : String = {
    list.foreach{ row => {
      // Returns the first name occurring exactly twice, or "" when none does.
      if(list.count( _ == row) == 2)
        return row
    }}
    return ""
  }

}
