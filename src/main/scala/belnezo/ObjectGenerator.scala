/*
 * Reads a JSON file through Spark and turns each top-level record into a Satellite holding the
 * job's queries, drop statements, file format and nested lists. Every row is collected to the
 * driver, its scalar fields are set directly, and the arrays of nested rows become lists of
 * ParquetConvert, TempTable and FilterOption. The result keeps the file's record order.
 */
package belnezo

import org.apache.spark.sql.SQLContext
import org.apache.spark.sql.Row
import scala.collection.mutable.WrappedArray

class ObjectGenerator {

  def SatelliteParamDF(sqlContext: SQLContext,
    paramSatellite: String) : List[Satellite] = {

    val paramsDF = sqlContext.read.json(paramSatellite)
    // collect() pulls every record to the driver, so the whole file must fit in memory there.
    val paramList = paramsDF.collect()

    val satelliteList = paramList.map( dataParams => {
      val satellite = new Satellite()
      // getAs throws if no record in the file has this key. If only some records lack it, the
      // value is null and the toList calls below fail.
      val parquetConvertRow : WrappedArray[Row] = dataParams.getAs[WrappedArray[Row]]("parquetConvert")
      val tempTablesRow : WrappedArray[Row] = dataParams.getAs[WrappedArray[Row]]("tempTable")
      val filterOptionsRow : WrappedArray[Row] = dataParams.getAs[WrappedArray[Row]]("filterOptions")
      satellite.query_(dataParams.getAs[String]("query"))
      satellite.newQuery_(dataParams.getAs[String]("newQuery"))
      satellite.dropQueries_(dataParams.getAs[Seq[String]]("dropQuery").toList)

      // Temp Table
      val tempTables : List[TempTable] = tempTablesRow.toList.map(row => {
        new TempTable(row.getAs[String]("name"),
                      row.getAs[String]("path"))
      })

      // Parquet Convert
      val parquetConverts : List[ParquetConvert] = parquetConvertRow.toList.map(row => {
        new ParquetConvert(row.getAs[String]("load"),
                           row.getAs[String]("path"))
      })

      // Filter Options
      val filterOptions : List[FilterOption] = filterOptionsRow.toList.map(row => {
        new FilterOption(row.getAs[String]("query"),
                         row.getAs[Seq[String]]("columns").toList,
                         row.getAs[String]("path"),
                         row.getAs[String]("mode"))
      })
      // fileOption is a single nested object, not an array, so it is read as one Row.
      val fileOptionRow = dataParams.getAs[org.apache.spark.sql.Row]("fileOption")
      // The option list keeps JSON order; LoadHiveTable uses element 0 as the reader option key
      // and element 1 as its value.
      val fileOption = new FileOption(fileOptionRow.getAs[String]("format"),
                      fileOptionRow.getAs[Seq[String]]("option").toList)

      satellite.fileOption_(fileOption)
      satellite.parquetConverts_(parquetConverts)
      satellite.tempTables_(tempTables)
      satellite.filterOption_(filterOptions)
      satellite
    })
    satelliteList.toList
  }
}
